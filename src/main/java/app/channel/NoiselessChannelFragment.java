/*
 * Lets the user edit any of the three quantities of a bandwidth-limited noiseless channel
 * (quantization levels, bandwidth and bit rate) and recomputes the one chosen in the radio group.
 * Each button opens an input dialog preloaded with the model's current name and value. On OK,
 * applyResult stores the value, re-solves the selected quantity in NoiselessChannelModel and
 * rewrites all three button labels. The model is created in onCreateView after the views are
 * bound, so it exists before any button can be used.
 */
package app.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.R;

import dialog2.BitrateDialog;
import dialog2.DialogListener;
import dialog2.DoubleInputDialog;
import dialog2.FrequencyInputDialog;

public class NoiselessChannelFragment extends Fragment implements View.OnClickListener {
    /**
     * Slot i holds the button for model index i (0 levels, 1 bandwidth, 2 bit rate), and both
     * refreshButtons and onClick depend on this order.
     */
    Button channelButtons[] = new Button[3];
    RadioGroup typeRadioGroup;
    NoiselessChannelModel model;

    /**
     * Bind all views in the fragment
     */
    public void bindViews(View v) {
        int ids[] = {R.id.btn_quantized_level, R.id.btn_freq_bw, R.id.btn_bitrate};
        for (int i = 0; i < 3; i++) {
            channelButtons[i] = v.findViewById(ids[i]);
            channelButtons[i].setOnClickListener(this);
        }
        typeRadioGroup = v.findViewById(R.id.rg_type);
    }

    /**
     * Select the model solving parameter based on what has been selecting in the radiogroup
     */
    public void selectModelParameter() {
        // Any id other than the level and bandwidth radio buttons falls through to type 2,
        // including the id returned when nothing is checked, so bit rate is solved by default.
        int checked = typeRadioGroup.getCheckedRadioButtonId();
        int type = 0;
        if (checked == R.id.rad_level) {
            type = 0;  // [0] caculate number of levels
        } else if (checked == R.id.rad_bandwidth) {
            type = 1;  // [1] calculate bandwidth
        } else {
            type = 2;  // [2] calculate bit rate
        }
        this.model.solveParameter(type);
    }

    /**
     * Calculate bandwidth
     */
    public void calculateBandwidth() {
        FrequencyInputDialog dialog = new FrequencyInputDialog();
        dialog.init(getActivity(), getActivity(),
                this.model.getParameterName(getActivity(), 1),
                this.model.getParameterValue(getActivity(), 1));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int result) {
                if (result == DoubleInputDialog.resultOk) {
                    applyResult(1, dialog.parseValue());
                }
            }
        });
    }

    /**
     * Calculate bit rate
     */
    public void calculateBitrate() {
        BitrateDialog dialog = new BitrateDialog();
        dialog.setup(getActivity(), getActivity(),
                this.model.getParameterName(getActivity(), 2),
                this.model.getParameterValue(getActivity(), 2));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int result) {
                if (result == DoubleInputDialog.resultOk) {
                    applyResult(2, dialog.readValue());
                }
            }
        });
    }

    /**
     * Calculate number of quantized level
     */
    public void calculateQuantizedLevel() {
        DoubleInputDialog dialog = new DoubleInputDialog();
        dialog.init(getActivity(), getActivity(),
                this.model.getParameterName(getActivity(), 0),
                this.model.getParameterValue(getActivity(), 0));
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String tag, int result) {
                if (result == DoubleInputDialog.resultOk) {
                    applyResult(0, dialog.parseValue());
                }
            }
        });
    }

    /**
     * Apply updated parameters to the selected solver
     */
    public void applyResult(int type, double value) {
        // The new value is stored first and then the checked quantity is recomputed from the other
        // two, so a value typed for the quantity currently being solved is overwritten at once.
        // Example: with levels checked, bandwidth 3000 Hz and a new bit rate of 24000 bits/s, the
        // model gives levels = 2^(24000 / (2 × 3000)) = 16.
        this.model.setParameterValue(type, value);
        this.selectModelParameter();
        this.refreshButtons();
    }

    /**
     * Refresh all three button text
     */
    public void refreshButtons() {
        for (int i = 0; i < this.channelButtons.length; i++) {
            channelButtons[i].setText(this.model.describeParameter(getContext(), i));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == channelButtons[0]) calculateQuantizedLevel();
        if (v == channelButtons[1]) calculateBandwidth();
        if (v == channelButtons[2]) calculateBitrate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fraq_noiseless_channel, null);
        bindViews(v);
        // Starts at 4 levels and 3000 Hz; the constructor solves bit rate as 2 × 3000 × log2(4) =
        // 12000 bits/s before the labels are first drawn.
        this.model = new NoiselessChannelModel(4.0, 3000.0);
        this.refreshButtons();
        return v;
    }
}  // end class
