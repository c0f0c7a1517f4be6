/*
 * Declares the data access a model works with: input and output matrices, class and feature names,
 * column ranges and a normalize step. DatasetSplitter replaces inputs and outputs through the
 * setters, and ConfusionMatrix reads class names for its labels.
 */
package app.ml;

import java.util.List;

public interface Dataset {
    double[][] getInputs();

    double[] getMeans();

    double getElement(int row, int col);

    double[][] getTargets();

    String[] getClassNames();

    void setInputs(double[][] inputs);

    void setOutputs(double[][] outputs);

    String[] getTargetNames();

    int getFeatureCount();

    int getRowCount();

    int getIndexOfValue(double value);

    double[][] getFeatures();

    int getClassIndex(double value);


    List<Range> getRanges();


    void normalize();

    double[][] getOutputs();

    int getClassCount();

    int getTargetCount();

    String[] getFeatureNames();

    String getColumnName(int column);
}
