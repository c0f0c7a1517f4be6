/*
 * Holds a hidden Markov model: state and observation names, their index arrays, start
 * probabilities, the transition matrix and the emission matrix. Besides the setters used when a
 * model is built, it presents each of five categories as a flat list for editing, mapping a list
 * position to a vector entry or a row-major matrix cell. checkValidity checks sizes and
 * probability sums and returns an error code that getErrMessageByCode turns into text, and init
 * fills uniform defaults. It is Serializable, and its public fields are what gets written as JSON
 * elsewhere.
 */
package app.hmm;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.norritec.eecalculatorpro.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import algebra2.DoubleArrayFormat;
import span.StyledBuilder;

public class HmmModel implements Serializable {
    /**
     * The declared sizes that checkValidity compares the lists and arrays against.
     */
    public int nStates;
    public int nObservations;


    public List<String> statesNames;
    public List<String> observationNames;
    /**
     * The index arrays hold 0..n-1 and serve directly as array indices when decoding.
     */
    public int[] states;
    public int[] obs;
    public double[] start_probability;
    public double[][] transitionMatrix;
    public double[][] emission_probability;

    public HmmModel(int nState, int nObservation) {
        nStates = nState;
        nObservations = nObservation;

        statesNames = new ArrayList<String>();
        observationNames = new ArrayList<String>();

        states = new int[nState];
        obs = new int[nObservation];
        start_probability = new double[nState];
        transitionMatrix = new double[nStates][nStates];
        emission_probability = new double[nState][nObservation];
    }

    /**
     * Stores the given list and array references and fills states with 0..nStates-1; the length of
     * sp is not compared here, only later in checkValidity.
     */
    public void add_states(List<String> sl, double[] sp) {
        statesNames = sl;
        start_probability = sp;
        for (int i = 0; i < nStates; i++) {
            states[i] = i;
        }

    }

    public void add_observationNames(List<String> ol) {
        observationNames = ol;
        for (int i = 0; i < nObservations; i++) {
            obs[i] = i;
        }
    }

    public void set_tran_prob(double[][] tprob) {
        transitionMatrix = tprob;
    }

    public void set_emission_prob(double[][] eprob) {
        emission_probability = eprob;
    }


    /*the following member functions are designed for listview*/
    public static final int IDX_STATE = 0;
    public static final int IDX_OBS = 1;
    public static final int IDX_START_PROB = 2;
    public static final int IDX_TRAN_MAT = 3;
    public static final int IDX_EMISSION = 4;
    /**
     * Number of categories, which bounds the index accepted by getNameByIdx.
     */
    public static final int IDX_MAX = 5;



    /**
     * Matrices count as rows times the length of row 0, e.g. a 2x3 emission matrix gives 6 rows;
     * an unknown type gives 0.
     */
    public int getListViewCount(int type) {
        int n = 0;
        switch (type) {
            case IDX_STATE:
                n = statesNames.size();
                break;
            case IDX_OBS:
                n = observationNames.size();
                break;
            case IDX_START_PROB:
                n = start_probability.length;
                break;
            case IDX_TRAN_MAT:
                // 2d matrix
                n = transitionMatrix.length * transitionMatrix[0].length;
                break;
            case IDX_EMISSION:
                // 2d matrix
                n = emission_probability.length * emission_probability[0].length;
                break;
        }
        return n;
    }

    /**
     * Indexes outside 0..IDX_MAX-1 give an empty string; the array order must follow the IDX_
     * values.
     */
    public String getNameByIdx(Context ctx, int idx) {
        //convert idx to string name of states, observation.... etc
        if (idx < 0 || idx >= IDX_MAX) return "";
        String[] s = {
                ctx.getString(R.string.states),
                ctx.getString(R.string.observations),
                ctx.getString(R.string.start_prob),
                ctx.getString(R.string.transitionMatrix),
                ctx.getString(R.string.emission_probability),
        };
        return s[idx];
    }

    /**
     * Matrix positions are decoded row-major by the width of row 0, e.g. position 4 in a 2x3
     * matrix gives row 1, col 1, shown as "[1][1]".
     */
    public String getListViewName(int type, int n) {
        String s = "";
        switch (type) {
            case IDX_STATE:
            case IDX_OBS:
            case IDX_START_PROB:
                s = "[" + n + "]";
                break;
            case IDX_TRAN_MAT:
                // 2d matrix
                int col = n % transitionMatrix[0].length;
                int row = n / transitionMatrix[0].length;
                s = "[" + row + "][" + col + "]";
                break;
            case IDX_EMISSION:
                // 2d matrix
                col = n % emission_probability[0].length;
                row = n / emission_probability[0].length;
                s = "[" + row + "][" + col + "]";
                break;
        }
        return s;
    }

    /**
     * Numbers use four decimals in the default locale, so the decimal separator can differ between
     * devices; names are returned as stored.
     */
    public String getListViewValue(int type, int n) {
        String s = "";
        int col, row;
        switch (type) {
            case IDX_STATE:
                s = statesNames.get(n);
                break;
            case IDX_OBS:
                s = observationNames.get(n);
                break;
            case IDX_START_PROB:
                s = String.format(Locale.getDefault(), "%.4f", start_probability[n]);
                break;
            case IDX_TRAN_MAT:
                // 2d matrix
                col = n % transitionMatrix[0].length;
                row = n / transitionMatrix[0].length;
                s = String.format(Locale.getDefault(), "%.4f", transitionMatrix[row][col]);
                break;
            case IDX_EMISSION:
                // 2d matrix
                col = n % emission_probability[0].length;
                row = n / emission_probability[0].length;
                s = String.format(Locale.getDefault(), "%.4f", emission_probability[row][col]);
                break;
        }
        return s;
    }

    /**
     * Only the two name categories are updated; any other type leaves the model unchanged.
     */
    public void updateListViewString(int type, int n, String str) {
        //set n-th state by string value
        switch (type) {
            case IDX_STATE:
                statesNames.set(n, str);
                break;
            case IDX_OBS:
                observationNames.set(n, str);
                break;
        }

        return;
    }

    /**
     * Only the numeric categories are written, with the same row-major decoding as
     * getListViewValue; name types are ignored.
     */
    public void updateListViewValue(int type, int n, double value) {
        //set n-th value
        int col, row;
        switch (type) {
            case IDX_START_PROB:
                start_probability[n] = value;
                break;
            case IDX_TRAN_MAT:
                // 2d matrix
                col = n % transitionMatrix[0].length;
                row = n / transitionMatrix[0].length;
                transitionMatrix[row][col] = value;
                break;
            case IDX_EMISSION:
                // 2d matrix
                col = n % emission_probability[0].length;
                row = n / emission_probability[0].length;
                emission_probability[row][col] = value;
                break;
        }

        return;
    }

    public static final int NO_ERROR = 0;
    public static final int ERR_STATE_SIZE = 1;
    public static final int ERR_OBS_SIZE = 2;
    public static final int ERR_START_PROB_SIZE = 3;
    public static final int ERR_TRAN_MATRIX_SIZE = 4;
    public static final int ERR_EMISSION_SIZE = 5;

    public static final int ERR_START_PROB_1_0 = 6;
    public static final int ERR_TRAN_MATRIX_PROB_1_0 = 7;
    public static final int ERR_EMISSION_PROB_1_0 = 8;

    public static final int ERR_CODE_MAX = 9;

    /**
     * Checks run in a fixed order and the first failure is returned: sizes first, then sums. Each
     * sum must be within 0.0001 of 1, e.g. start probabilities 0.6 and 0.4 pass, while 0.6 and 0.5
     * return ERR_START_PROB_1_0. Matrix widths are taken from row 0 only.
     */
    public int checkValidity() {
        //check if states and observation are consistent
        //return 0 if ok, else return error code

        //check array sizes
        if (statesNames.size() != nStates) {
            return ERR_STATE_SIZE;
        }
        if (observationNames.size() != nObservations) {
            return ERR_OBS_SIZE;
        }
        if (start_probability.length != nStates) {
            return ERR_START_PROB_SIZE;
        }
        if ((transitionMatrix.length != nStates) || (transitionMatrix[0].length != nStates)) {
            return ERR_TRAN_MATRIX_SIZE;
        }
        if ((emission_probability.length != nStates) || (emission_probability[0].length != nObservations)) {
            return ERR_EMISSION_SIZE;
        }

        // start_probability must == 1
        double sum = 0;
        for (int i = 0; i < start_probability.length; i++) {
            sum += start_probability[i];
        }

        // Written as a negated less-than, so a NaN sum also counts as an error here.
        if (!(Math.abs(sum - 1.0) < 0.0001)) {
            return ERR_START_PROB_1_0;
        }

        // each row of transitionMatrix must == 1
        for (int r = 0; r < transitionMatrix.length; r++) {
            sum = 0;
            for (int c = 0; c < transitionMatrix[0].length; c++) {
                sum += transitionMatrix[r][c];
            }
            if (Math.abs(sum - 1.0) > 0.0001) {
                return ERR_TRAN_MATRIX_PROB_1_0;
            }
        }

        // each row of emission_prob must ==1
        for (int r = 0; r < emission_probability.length; r++) {
            sum = 0;
            for (int c = 0; c < emission_probability[0].length; c++) {
                sum += emission_probability[r][c];
            }
            if (Math.abs(sum - 1.0) > 0.0001) {
                return ERR_EMISSION_PROB_1_0;
            }
        }

        return NO_ERROR;
    }

    /**
     * Only codes 1 to 8 give text; NO_ERROR and out-of-range codes return an empty string. The
     * array order must follow the error code values.
     */
    public String getErrMessageByCode(Context ctx, int code) {
        //convert error code to string
        if (code <= 0 || code >= ERR_CODE_MAX) return "";
        String[] a = {
                ctx.getString(R.string.NO_ERROR),
                ctx.getString(R.string.ERR_STATE_SIZE),
                ctx.getString(R.string.ERR_OBS_SIZE),
                ctx.getString(R.string.ERR_START_PROB_SIZE),
                ctx.getString(R.string.ERR_TRAN_MATRIX_SIZE),
                ctx.getString(R.string.ERR_EMISSION_SIZE),
                ctx.getString(R.string.ERR_START_PROB_1_0),
                ctx.getString(R.string.ERR_TRAN_MATRIX_PROB_1_0),
                ctx.getString(R.string.ERR_EMISSION_PROB_1_0),
        };
        return a[code];
    }

    /**
     * Resets the model to named defaults with uniform probabilities; it reads
     * emission_probability[0], so it needs at least one state.
     */
    public void init(Context ctx) {
        //create default states and observation values
        // all states/observation has equal probability
        int i;

        for (i = 0; i < nStates; i++) {
            states[i] = i;
        }

        for (i = 0; i < nObservations; i++) {
            obs[i] = i;
        }

        statesNames.clear();
        for (i = 0; i < nStates; i++) {
            String str = ctx.getString(R.string.states) + i;
            statesNames.add(str);
        }
        observationNames.clear();
        for (i = 0; i < nObservations; i++) {
            String str = ctx.getString(R.string.observations) + i;
            observationNames.add(str);
        }

        // equal probabilty for all states
        double prob = 1.0 / (double) nStates;
        for (i = 0; i < nStates; i++) {
            start_probability[i] = prob;
        }
        for (int r = 0; r < transitionMatrix.length; r++) {
            for (int c = 0; c < transitionMatrix[0].length; c++) {
                transitionMatrix[r][c] = prob;
            }
        }


        // each row of emission_prob must ==1
        double emission_prob = 1.0 / emission_probability[0].length;
        for (int r = 0; r < emission_probability.length; r++) {
            for (int c = 0; c < emission_probability[0].length; c++) {
                emission_probability[r][c] = emission_prob;
            }
        }
        return;
    }

    /**
     * Builds a styled text with bold headings, listing states, start probabilities, transition
     * matrix, emission matrix and observations in that order, numbers at four decimals.
     */
    public StyledBuilder print(Context ctx) {
        //print all values to string
        StyledBuilder sb = new StyledBuilder();
        sb.appendSpan(ctx.getString(R.string.states), new StyleSpan(Typeface.BOLD)).append("\n");
        for (int i = 0; i < statesNames.size(); i++) {
            if (i != 0) {
                sb.append(", ");
            }
            sb.append(statesNames.get(i));
        }
        sb.append("\n\n");
        //----------------------------------------------
        sb.appendSpan(ctx.getString(R.string.start_prob), new StyleSpan(Typeface.BOLD)).append("\n");
        sb.append("[" + DoubleArrayFormat.formatVector(start_probability, 4) + "]\n");

        //----------------------------------------------
        sb.append("\n");
        sb.appendSpan(ctx.getString(R.string.transitionMatrix), new StyleSpan(Typeface.BOLD)).append("\n");
        sb.append(DoubleArrayFormat.formatMatrix(transitionMatrix, 4));

        //----------------------------------------------
        sb.append("\n");
        sb.appendSpan(ctx.getString(R.string.emission_probability), new StyleSpan(Typeface.BOLD)).append("\n");
        sb.append(DoubleArrayFormat.formatMatrix(emission_probability, 4));

        //----------------------------------------------
        sb.append("\n");
        sb.appendSpan(ctx.getString(R.string.observations), new StyleSpan(Typeface.BOLD)).append("\n");
        for (int i = 0; i < observationNames.size(); i++) {
            if (i != 0) {
                sb.append(", ");
            }
            sb.append(observationNames.get(i));
        }
        sb.append("\n");
        return sb;
    }
}
