/*
 * Implements a feed-forward network with one hidden layer and sigmoid activations, stored as two
 * weight matrices and two bias column matrices. predict and predictMatrix run the forward pass
 * only. train runs the same forward pass, then one backpropagation step against a target vector,
 * updating the weights and biases in place and returning the squared error. describe renders all
 * four matrices as text, and the Parcelable methods store the matrices, learning rate and epoch
 * count in one fixed order.
 */
package com.norritec.group_ml.act_neural_network.neural_network;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.eecalculatorpro.R;
import com.norritec.group_ml.common.MyMatrix;

public class NeuralNetwork implements Parcelable {
    //weight
    MyMatrix inputHiddenWeights;

    //Hidden -> Output weights
    MyMatrix hiddenOutputWeights;

    //Bias
    MyMatrix hiddenBias;

    //Output bias
    MyMatrix outputBias;

    //learning rate
    double learningRate = 0.1;
    /**
     * Stored and parceled, but no method here reads it.
     */
    int epochCount;


    /**
     * Each weight matrix has one row per next-layer unit and one column per previous-layer unit,
     * so multiplying it by the layer input yields the next layer. For example 4 inputs, 5 hidden
     * and 3 outputs give 5x4 and 3x5 weights with 5x1 and 3x1 biases. Starting values are whatever
     * the MyMatrix constructor produces.
     */
    public NeuralNetwork(int numInputs, int numHidden, int numOutput) {
        inputHiddenWeights = new MyMatrix(numHidden, numInputs);
        hiddenOutputWeights = new MyMatrix(numOutput, numHidden);
        hiddenBias = new MyMatrix(numHidden, 1);
        outputBias = new MyMatrix(numOutput, 1);
    }

    public String getHiddenBias() {
        return hiddenBias.toString2();
    }

    public String getOutputBias() {
        return outputBias.toString2();
    }

    public String describe(Context c) {
        String ret = "";
        ret += c.getString(R.string.in_hidden_weighting_matrix) + "\r\n" + getInputHiddenWeights() + "\r\n";
        ret += c.getString(R.string.hidden_output_weighting_matrix) + "\r\n" + getHiddenOutputWeights() + "\r\n";
        ret += c.getString(R.string.bias_input_hidden_weighting) + "\r\n" + getHiddenBias() + "\r\n";
        ret += c.getString(R.string.bias_hidden_output_weighting) + "\r\n" + getOutputBias() + "\r\n";

        return ret;
    }


    /**
     * inputValues must have numInputs entries for the multiplication by inputHiddenWeights to fit.
     * The result has numOutput values, each passed through sigmoid.
     */
    public double[] predict(double[] inputValues) {
        MyMatrix inputs = MyMatrix.fromVector(inputValues);

        MyMatrix hidden = MyMatrix.multiply(inputHiddenWeights, inputs);
        hidden.add(hiddenBias);
        hidden.sigmoid();

        MyMatrix outputs = MyMatrix.multiply(hiddenOutputWeights, hidden);
        outputs.add(outputBias);
        outputs.sigmoid();

        return outputs.toVector();
    }

    /**
     * Repeats predict's forward pass step for step but returns the matrix data as a 2D array; the
     * two must be changed together to stay consistent.
     */
    public double[][] predictMatrix(double[] inputValues) {
        MyMatrix inputs = MyMatrix.fromVector(inputValues);

        MyMatrix hidden = MyMatrix.multiply(inputHiddenWeights, inputs);
        hidden.add(hiddenBias);
        hidden.sigmoid();

        MyMatrix outputs = MyMatrix.multiply(hiddenOutputWeights, hidden);
        outputs.add(outputBias);
        outputs.sigmoid();

        return outputs.copyData();
    }

    public void setEpochCount(int cnt) {
        this.epochCount = cnt;
    }

    public void setLearningRate(double lr) {
        this.learningRate = lr;
    }

    /**
     * Performs one per-sample update. Call it repeatedly over a dataset to train; each call
     * changes the shared weight and bias matrices.
     */
    public double train(double[] inputValues, double[] targetOutputs) {
        // forward pass
        MyMatrix inputs = MyMatrix.fromVector(inputValues);

        MyMatrix hidden = MyMatrix.multiply(inputHiddenWeights, inputs);
        hidden.add(hiddenBias);
        hidden.sigmoid();

        MyMatrix outputs = MyMatrix.multiply(hiddenOutputWeights, hidden);
        outputs.add(outputBias);
        outputs.sigmoid();

        // backpropagation: output layer
        MyMatrix targets = MyMatrix.fromVector(targetOutputs);
        // The error is target minus output, so adding the scaled gradients below moves outputs
        // toward targets without a separate sign flip.
        MyMatrix outputErrors = MyMatrix.subtract(targets, outputs);

        // sigmoidDerivative is applied to the already-activated outputs, not to the pre-sigmoid
        // sums.
        MyMatrix gradients = outputs.sigmoidDerivative();
        gradients.multiplyElementwise(outputErrors);
        gradients.scale(learningRate);

        MyMatrix hiddenT = MyMatrix.transpose(hidden);
        // A numOutput x 1 gradient times a 1 x numHidden transposed hidden vector gives a
        // numOutput x numHidden delta, the same shape as hiddenOutputWeights.
        MyMatrix weight_ho_deltas = MyMatrix.multiply(gradients, hiddenT);
        hiddenOutputWeights.add(weight_ho_deltas);
        outputBias.add(gradients);

        // backpropagation: hidden layer
        MyMatrix whoT = MyMatrix.transpose(hiddenOutputWeights);
        MyMatrix hiddenErrors = MyMatrix.multiply(whoT, outputErrors);

        MyMatrix hiddenGradients = hidden.sigmoidDerivative();
        hiddenGradients.multiplyElementwise(hiddenErrors);
        hiddenGradients.scale(learningRate);

        MyMatrix inputsT = MyMatrix.transpose(inputs);
        // Gives numHidden x numInputs, matching inputHiddenWeights.
        MyMatrix weight_ih_deltas = MyMatrix.multiply(hiddenGradients, inputsT);
        inputHiddenWeights.add(weight_ih_deltas);
        hiddenBias.add(hiddenGradients);

        // sum of squared output errors
        double error = 0.0;
        for (int i = 0; i < outputErrors.rows; i++) {
            error += outputErrors.data[i][0] * outputErrors.data[i][0];
        }

        return error;
    }


    public String getHiddenOutputWeights() {
        return hiddenOutputWeights.toString2();
    }

    public String getInputHiddenWeights() {
        return inputHiddenWeights.toString2();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor.
        dest.writeParcelable(this.inputHiddenWeights, flags);
        dest.writeParcelable(this.hiddenOutputWeights, flags);
        dest.writeParcelable(this.hiddenBias, flags);
        dest.writeParcelable(this.outputBias, flags);
        dest.writeDouble(this.learningRate);
        dest.writeInt(this.epochCount);
    }

    public static final Parcelable.Creator<NeuralNetwork> CREATOR = new Parcelable.Creator<NeuralNetwork>() {
        @Override
        public NeuralNetwork createFromParcel(Parcel source) {
            return new NeuralNetwork(source);
        }

        @Override
        public NeuralNetwork[] newArray(int size) {
            return new NeuralNetwork[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel writes them, using MyMatrix's class loader to
     * rebuild each matrix.
     */
    public NeuralNetwork(Parcel source) {
        this.inputHiddenWeights = source.readParcelable(MyMatrix.class.getClassLoader());
        this.hiddenOutputWeights = source.readParcelable(MyMatrix.class.getClassLoader());
        this.hiddenBias = source.readParcelable(MyMatrix.class.getClassLoader());
        this.outputBias = source.readParcelable(MyMatrix.class.getClassLoader());
        this.learningRate = source.readDouble();
        this.epochCount = source.readInt();
    }
}
