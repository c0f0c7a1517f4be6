/*
 * Checks the ML building blocks the screens rely on: dataset splitting and ratio steps, scaling
 * with class lookup and copies, k-nearest neighbours, k-means, logistic training, the network's
 * accuracy count and CSV loading. Small datasets are built by overriding a dataset's getters, so
 * each result can be worked out by hand.
 */
package com.norritec.group_ml.act_neural_network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Parcel;

import com.norritec.group_ml.act_knn2.data.IrisData;
import com.norritec.group_ml.act_linear_regression.DataPoint;
import com.norritec.group_ml.act_logistic.LogisticTrainer;
import com.norritec.group_ml.act_logistic.TrainingSettings;
import com.norritec.group_ml.act_logistic.data.LogisticTestData;
import com.norritec.group_ml.act_logistic.data.SocialAdsData;
import com.norritec.group_ml.act_neural_network.neural_network.NeuralNetwork;
import com.norritec.group_ml.common.MyMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import app.importdata.CsvSeparatorSetting;
import app.ml.DataPointUtils;
import app.ml.Dataset;
import app.ml.DatasetSplitter;
import app.ml.result.TrainResult;
import kmeans.KMeans;
import knn.KnnClassifier;
import training.TrainingData;

/**
 * The rules the training screens rest on: splitting, class mapping, the classifiers, k-means, the
 * network's scoring and the CSV import.
 */
@RunWith(RobolectricTestRunner.class)
public class MlRulesTest {

    @Test
    public void splitTruncatesTheTrainShareAndIgnoresRatiosOutOfRange() {
        LogisticTestData train = new LogisticTestData(), test = new LogisticTestData();
        // A 0.25 share of the ten rows is 2.5, truncated to 2 training rows, which leaves 8 for
        // testing.
        TrainingData d = DatasetSplitter.splitDataset(train, test, 0.25, true);
        assertEquals(2, d.train.getInputs().length);
        assertEquals(8, d.test.getInputs().length);
        // A ratio of 1.0 with the flag false still gives 2 training rows rather than all ten.
        assertEquals(2, DatasetSplitter.splitDataset(train, test, 1.0, false).train.getInputs().length);
        assertEquals(9, DatasetSplitter.ratioToIndex(0.42f));
        // Ratios and indexes convert both ways. Index 14 gives exactly 0.7.
        assertEquals(0.7f, DatasetSplitter.indexToRatio(14), 0);
    }

    @Test
    public void scaledLabelsMapBackToTheirClassesAndCopiesStandAlone() {
        IrisData iris = new IrisData();
        iris.normalize();
        assertEquals(4, iris.getRanges().size());
        // Row 149, the last of the 150 Iris rows, has a scaled output that maps back to class
        // index 2. A scaled 0.5 maps to index 1.
        assertEquals(2, iris.getIndexOfValue(iris.getOutputs()[149][0]));
        assertEquals(1, iris.getIndexOfValue(0.5));
        SocialAdsData ads = new SocialAdsData();
        ads.normalize();
        SocialAdsData copy = ads.copy();
        // Replacing the copy's inputs must leave the original's row count matching its own inputs.
        // The two ranges must be separate objects.
        copy.setInputs(new double[1][2]);
        assertEquals(ads.getRowCount(), ads.getInputs().length);
        assertNotSame(ads.getRanges(), copy.getRanges());
    }

    @Test
    public void knnVotesWithoutCountingThePointItselfAndBreaksTiesLow() {
        IrisData iris = new IrisData();
        iris.normalize();
        double[][] x = {{0}, {1}, {0.1}, {0.9}};
        double[][] y = {{0}, {1}, {1}, {0}};
        ArrayList<app.ml.DataPoint> pts = DataPointUtils.toDataPoints(x, y);
        KnnClassifier knn = new KnnClassifier();
        // Each point's nearest other point has the other class, so leave-one-out misses them all.
        assertEquals(0.0, knn.evaluate(iris, pts, 1, 3).matrix[0][0], 0);
        // With k = 4 all four points vote, two for each class, and the tie goes to class 0.
        assertEquals(0, knn.classify(iris, new app.ml.DataPoint(new double[]{0.5}, null), pts, 4, 3));
    }

    @Test
    public void kMeansSeparatesTwoGroups() {
        Dataset two = new SocialAdsData() {
            @Override
            public double[][] getFeatures() {
                return new double[][]{{0, 0}, {0, 1}, {10, 10}, {10, 11}};
            }
        };
        KMeans km = new KMeans();
        km.fit(two, 2);
        // The assert also fixes the numbering: the group near the origin is cluster 0.
        assertArrayEquals(new int[]{0, 0, 1, 1}, km.getLabels());
        // The centroids sit at (0, 0.5) and (10, 10.5). Each point is 0.5 from its centroid, so
        // the inertia is 4 x 0.25 = 1.0.
        assertEquals(1.0, km.getInertia(), 1e-9);
        // (9, 9) is nearer to (10, 10.5) than to (0, 0.5), so it lands in cluster 1.
        assertEquals(1, km.predict(new double[]{9, 9}));
    }

    @Test
    public void logisticRegressionLearnsASeparableSet() {
        Dataset d = new SocialAdsData() {
            @Override
            public double[][] getInputs() {
                return new double[][]{{0.0}, {0.2}, {0.8}, {1.0}};
            }

            @Override
            public double[][] getOutputs() {
                return new double[][]{{0}, {0}, {1}, {1}};
            }
        };
        LogisticTrainer t = new LogisticTrainer();
        t.train(d, new TrainingSettings(2000, 1.0, 0.7f), null);
        // The class-1 true positives, divided by the two class-1 rows, give 1.0 only when both
        // rows are found.
        assertEquals(1.0, t.evaluate(d, null).matrix[1][1] / 2.0, 0);
        assertArrayEquals(new double[]{0, 1}, t.classify(new double[][]{{0.1}, {0.9}}), 0);
    }

    @Test
    public void networkScoreCountsEveryOutput() {
        Parcel p = Parcel.obtain();
        for (int[] shape : new int[][]{{1, 2}, {2, 1}, {1, 1}, {2, 1}}) {
            MyMatrix m = new MyMatrix(shape[0], shape[1]);
            m.data = new double[shape[0]][shape[1]];
            // The four zero weight matrices, then a double and an int, must be written in the
            // order the network's CREATOR reads them.
            p.writeParcelable(m, 0);
        }
        p.writeDouble(0.1);
        p.writeInt(0);
        // Rewinds the parcel so reading starts at the first matrix.
        p.setDataPosition(0);
        NeuralNetwork zero = NeuralNetwork.CREATOR.createFromParcel(p);
        // All weights 0: both outputs are 0.5, read as 1, so one of the two targets per row is met.
        TrainingTask task = new TrainingTask(null, null, null, null, zero, null, 0);
        // evaluate records into task.result, so a fresh result is set first.
        task.result = new TrainResult();
        task.evaluate(new double[][]{{0, 0}, {1, 1}}, new double[][]{{1, 0}, {1, 0}});
        // Each row predicts [1, 1] against target [1, 0], so 2 of the 4 outputs match. That gives
        // 50.00%, formatted the same way as the expected text.
        assertEquals(String.format("%.2f%%", 50.0), task.result.getAccuracyText());
    }

    @Test
    public void csvImportReadsPairsWithTheChosenSeparator() throws Exception {
        File f = File.createTempFile("xy_", ".csv");
        try (FileWriter w = new FileWriter(f)) {
            // The file holds a semicolon pair, a blank line, a lone value and a second pair with a
            // negative y.
            w.write("1;2\n\n3\n4.5;-1\n");
        }
        CsvSeparatorSetting sep = new CsvSeparatorSetting();
        sep.setSeparatorIndex(1);
        ArrayList<DataPoint> pts = DataPoint.loadFromFile(f.getPath(), sep);
        // Only the two full pairs load, and the blank line and the lone 3 are skipped.
        assertEquals(2, pts.size());
        assertEquals("4.5000", pts.get(1).formatX());
        // A missing file yields an empty list instead of an exception.
        assertEquals(0, DataPoint.loadFromFile(f.getPath() + ".none", sep).size());
    }
}
