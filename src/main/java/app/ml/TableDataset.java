package app.ml;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of feature rows, each with one class label 0..n-1. getInputs and getOutputs give
 * min-max scaled copies of the features and labels; until normalize runs, they hold the raw
 * values.
 */
public class TableDataset implements Dataset {
    protected double[][] features;
    protected double[][] labels;
    protected String[] featureNames;
    protected String[] labelNames;
    protected String[] classNames;
    protected double[][] inputs;
    protected double[][] outputs;
    protected List<Range> ranges = new ArrayList<>();

    protected TableDataset(double[][] features, double[][] labels, String[] featureNames, String[] labelNames, String[] classNames) {
        this.features = features;
        this.labels = labels;
        this.featureNames = featureNames;
        this.labelNames = labelNames;
        this.classNames = classNames;
        inputs = MatrixUtils.copyMatrix(features);
        outputs = MatrixUtils.copyMatrix(labels);
    }

    /**
     * Copies this table's scaled data and ranges into c, so changing the copy leaves this one as
     * it is.
     */
    protected <T extends TableDataset> T copyInto(T c) {
        c.inputs = MatrixUtils.copyMatrix(inputs);
        c.outputs = MatrixUtils.copyMatrix(outputs);
        c.ranges = Range.copyRanges(ranges);
        return c;
    }

    @Override
    public double[][] getInputs() {
        return inputs;
    }

    /**
     * Column means of the raw features.
     */
    @Override
    public double[] getMeans() {
        double[] means = new double[features[0].length];
        for (double[] row : features) {
            for (int j = 0; j < means.length; j++) means[j] += row[j] / features.length;
        }
        return means;
    }

    @Override
    public double getElement(int row, int col) {
        if (col < getFeatureCount()) return features[row][col];
        if (col < getFeatureCount() + getTargetCount()) return labels[row][col - getFeatureCount()];
        return 0;
    }

    @Override
    public double[][] getTargets() {
        return labels;
    }

    @Override
    public String[] getClassNames() {
        return classNames;
    }

    @Override
    public void setInputs(double[][] inputs) {
        this.inputs = inputs;
    }

    @Override
    public void setOutputs(double[][] outputs) {
        this.outputs = outputs;
    }

    @Override
    public String[] getTargetNames() {
        return labelNames;
    }

    @Override
    public int getFeatureCount() {
        return features[0].length;
    }

    @Override
    public int getRowCount() {
        return features.length;
    }

    /**
     * Class of a scaled label: labels 0..n-1 scale to 0..1 in steps of 1/(n-1).
     */
    @Override
    public int getIndexOfValue(double value) {
        return getClassIndex(value * (classNames.length - 1));
    }

    @Override
    public double[][] getFeatures() {
        return features;
    }

    /**
     * Class of a raw label, rounded to the nearest class.
     */
    @Override
    public int getClassIndex(double value) {
        int c = (int) Math.round(value);
        return Math.max(0, Math.min(classNames.length - 1, c));
    }

    @Override
    public List<Range> getRanges() {
        return ranges;
    }

    /**
     * Min-max scales copies of the raw columns to 0..1 and keeps one Range per feature column.
     */
    @Override
    public void normalize() {
        inputs = MatrixUtils.copyMatrix(features);
        outputs = MatrixUtils.copyMatrix(labels);
        ranges = scale(inputs);
        scale(outputs);
    }

    static List<Range> scale(double[][] m) {
        List<Range> list = new ArrayList<>();
        for (int j = 0; j < m[0].length; j++) {
            Range r = new Range(m[0][j], m[0][j]);
            for (double[] row : m) r.include(row[j]);
            double span = r.max - r.min;
            for (double[] row : m) row[j] = span == 0 ? 0 : (row[j] - r.min) / span;
            list.add(r);
        }
        return list;
    }

    @Override
    public double[][] getOutputs() {
        return outputs;
    }

    @Override
    public int getClassCount() {
        return classNames.length;
    }

    @Override
    public int getTargetCount() {
        return labels[0].length;
    }

    @Override
    public String[] getFeatureNames() {
        return featureNames;
    }

    @Override
    public String getColumnName(int column) {
        if (column < getFeatureCount()) return featureNames[column];
        if (column < getFeatureCount() + getTargetCount()) return labelNames[column - getFeatureCount()];
        return "";
    }
}
