/*
 * Builds a ready-made two-state, two-observation weather model with names, start probabilities,
 * and transition and emission matrices.
 */
package app.hmm;

import java.util.ArrayList;
import java.util.List;

public class SampleModels {
    public static HmmModel createWeatherModel() {

        List<String> stateL = new ArrayList<String>();
        stateL.add("Rainy");
        stateL.add("Sunny");

        List<String> obsL = new ArrayList<String>();
        obsL.add("walk");
        obsL.add("clean");


        double[][] trans_p = {
                {0.7, 0.3},
                {0.4, 0.6}
        };

        double[][] emit_p = {
                {0.3, 0.7},
                {0.8, 0.2}
        };

        // Every row here sums to 1 (0.6+0.4, 0.7+0.3, 0.4+0.6, 0.3+0.7, 0.8+0.2) and the sizes
        // match, so checkValidity on this model returns NO_ERROR.
        HmmModel model = new HmmModel(2, 2);  //2 state, 2 observations

        model.add_states(stateL, new double[]{0.6, 0.4});
        model.add_observationNames(obsL);
        model.set_tran_prob(trans_p);
        model.set_emission_prob(emit_p);

        return model;
    }
}
