package app.ml.result;

/**
 * One row of the network's predictions: an input row and the outputs it gave.
 */
public class PredictItem {
    double[] inputs;
    double[] outputs;

    public void setInputs(double[] inputs) {
        this.inputs = inputs;
    }

    public void setOutputs(double[] outputs) {
        this.outputs = outputs;
    }

    public double[] getInputs() {
        return inputs;
    }

    public double[] getOutputs() {
        return outputs;
    }
}
