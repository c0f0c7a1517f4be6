package training;

import app.ml.Dataset;

/**
 * The two parts of a dataset after DatasetSplitter.splitDataset: the share to train on and the
 * share to test on.
 */
public class TrainingData {
    public Dataset train;
    public Dataset test;

    public TrainingData(Dataset train, Dataset test) {
        this.train = train;
        this.test = test;
    }
}
