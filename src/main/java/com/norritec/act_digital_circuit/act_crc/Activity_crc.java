package com.norritec.act_digital_circuit.act_crc;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

import crc.CrcCalculator;
import crc.CrcParams;

import java.util.Locale;

import dialog2.DialogListener;
import dialog2.HexCsvDialog;
import dialog2.HexInputDialog;
import dialog2.StringInputDialog;

/**
 * CRC calculator that keeps a separate editable parameter set for each width (8, 16 and 32 bits).
 * The spinner position picks which set the buttons and checkboxes show and edit. Each set keeps
 * its own edits when the user switches width.
 */
public class Activity_crc extends MyLangCompat implements View.OnClickListener, CheckBox.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    Context context = this;
    TextView tvMsg;
    Spinner spinnerCrc;
    Button btnPolynomial, btnInitialValue, btnFinalXor, btnMessageValue;
    CheckBox cbInputReflected, cbOutputReflected;
    RadioGroup rgInputType;

    final String defaultAsciiMessage = "EECAL";
    String asciiMessage = "test123";
    byte[] hexMessage = new byte[]{0x4D, 0x5A, 0x33}; /* "MZ3" */

    CrcParams crc8Params, crc16Params, crc32Params;
    final int  DEFAULT_TIMEOUT_MS = 1000;
    /**
     * Spinner positions. They must match the order of the spinner entries and the {1, 2, 4}
     * byte-count tables below.
     */
    final int INDEX_8 = 0, INDEX_16 = 1, INDEX_32 = 2;

    public void initViews() {
        tvMsg = findViewById(R.id.tv_msg);
        spinnerCrc = findViewById(R.id.spinner_crc);
        btnPolynomial = findViewById(R.id.btn_polynomial);
        btnInitialValue = findViewById(R.id.btn_initial_value);
        btnFinalXor = findViewById(R.id.btn_final_xor);
        btnMessageValue = findViewById(R.id.btn_message_value);
        btnPolynomial.setOnClickListener(this);
        btnInitialValue.setOnClickListener(this);
        btnFinalXor.setOnClickListener(this);
        btnMessageValue.setOnClickListener(this);

        cbInputReflected = findViewById(R.id.cb_input_reflected);
        cbOutputReflected = findViewById(R.id.cb_output_reflected);
        cbInputReflected.setOnCheckedChangeListener(this);
        cbOutputReflected.setOnCheckedChangeListener(this);
        rgInputType = findViewById(R.id.rg_input_type);
        rgInputType.setOnCheckedChangeListener(this);
    }

    /**
     * Get the up-to-date CRC result string based on UI inputs.
     *
     * @return CRC result string (empty if no CRC type is selected)
     */
    public String getCrcResultText() {
        // With no selection (position -1) no branch matches and an empty string is returned.
        int sel = spinnerCrc.getSelectedItemPosition();
        boolean is_hex = isHexInput();
        byte[] temp;
        String s;
        String result = "";

        if (sel == INDEX_8) {
            // ASCII text is encoded with the platform default charset. Hex input is hashed byte
            // for byte as entered.
            temp = is_hex ? hexMessage : asciiMessage.getBytes();
            long crc_value = CrcCalculator.compute(crc8Params, temp);
            // %02X sets a minimum width, so 0x7 prints as 07. A value wider than the CRC width
            // would print more digits.
            s = String.format("CRC = 0x%02X", crc_value);
            result = s;
        } else if (sel == INDEX_16) {
            temp = is_hex ? hexMessage : asciiMessage.getBytes();
            long crc_value = CrcCalculator.compute(crc16Params, temp);
            s = String.format("CRC = 0x%04X", crc_value);
            result = s;
        } else if (sel == INDEX_32) {
            temp = is_hex ? hexMessage : asciiMessage.getBytes();
            // The mask drops sign extension. Without it, -1L would print as sixteen F digits
            // instead of FFFFFFFF.
            long crc_value = CrcCalculator.compute(crc32Params, temp) & 0xFFFFFFFFL;
            s = String.format("CRC = 0x%08X", crc_value);
            result = s;
        }

        return result;
    }

    /**
     * Get the final XOR value as a hex string based on current CRC parameters.
     *
     * @return final XOR value as hex string with appropriate width
     */
    public String getFinalXorText() {
        int sel = spinnerCrc.getSelectedItemPosition();
        String s;
        String result = "";

        if (sel == INDEX_8) {
            s = String.format("0x%02X", crc8Params.getXorOut());
            result = s;
        } else if (sel == INDEX_16) {
            s = String.format("0x%04X", crc16Params.getXorOut());
            result = s;
        } else {
            // The 32-bit value is masked before formatting, so an all-ones -1L shows as
            // 0xFFFFFFFF.
            long value = crc32Params.getXorOut() & 0xFFFFFFFFL;
            s = String.format("0x%08X", value);
            result = s;
        }

        return result;
    }

    /**
     * Get the initial value as a hex string based on current CRC parameters.
     *
     * @return initial value as hex string with appropriate width
     */
    public String getInitialValueText() {
        int sel = spinnerCrc.getSelectedItemPosition();
        String s;
        String result = "";

        if (sel == INDEX_8) {
            s = String.format("0x%02X", crc8Params.getInit());
            result = s;
        } else if (sel == INDEX_16) {
            s = String.format("0x%04X", crc16Params.getInit());
            result = s;
        } else {
            long value = crc32Params.getInit() & 0xFFFFFFFFL;
            s = String.format("0x%08X", value);
            result = s;
        }

        return result;
    }

    /**
     * Check if the input should be reflected based on current CRC parameters.
     *
     * @return true if input is to be reflected; false otherwise
     */
    public boolean isInputReflected() {
        int sel = spinnerCrc.getSelectedItemPosition();
        boolean result = false;

        if (sel == INDEX_8) {
            result = crc8Params.isReflectIn();
        } else if (sel == INDEX_16) {
            result = crc16Params.isReflectIn();
        } else {
            result = crc32Params.isReflectIn();
        }

        return result;
    }

    /**
     * Get the message text (hex or ascii) based on current input type.
     *
     * @return message text as a string
     */
    public String getMessageText() {
        boolean is_hex = isHexInput();
        String result;

        if (!is_hex) {
            result = asciiMessage;
        } else {
            // convert hexMessage to string with "," separation
            StringBuilder sb = new StringBuilder();
            // Joins the bytes as hex with commas. For example, {0x4D, 0x5A, 0x33} gives
            // "4D,5A,33". A negative byte prints as its unsigned value, so (byte) 0xF0 gives F0.
            // An empty array gives an empty string.
            for (int i = 0; i < hexMessage.length; i++) {
                sb.append(String.format(Locale.getDefault(), "%02X", hexMessage[i]));
                if (i != hexMessage.length - 1) {
                    sb.append(",");
                }
            }
            result = sb.toString();
        }

        return result;
    }

    /**
     * Check if the output should be reflected based on current CRC parameters.
     *
     * @return true if output is to be reflected; false otherwise
     */
    public boolean isOutputReflected() {
        int sel = spinnerCrc.getSelectedItemPosition();
        boolean result;

        if (sel == INDEX_8) {
            result = crc8Params.isReflectOut();
        } else if (sel == INDEX_16) {
            result = crc16Params.isReflectOut();
        } else {
            result = crc32Params.isReflectOut();
        }

        return result;
    }

    /**
     * Get the polynomial value as a hex string based on current CRC parameters.
     *
     * @return polynomial value as hex string with appropriate width
     */
    public String getPolynomialText() {
        int sel = spinnerCrc.getSelectedItemPosition();
        String result;

        if (sel == INDEX_8) {
            String s = String.format("0x%02X", crc8Params.getPoly());
            result = s;
        } else if (sel == INDEX_16) {
            String s = String.format("0x%04X", crc16Params.getPoly());
            result = s;
        } else {
            long value = crc32Params.getPoly() & 0xFFFFFFFFL;
            String s = String.format("0x%08X", value);
            result = s;
        }

        return result;
    }

    /**
     * Show the ASCII input dialog for custom message.
     */
    public void showAsciiInputDialog() {
        StringInputDialog dialog = new StringInputDialog();
        dialog.setup(context, this, getString(R.string.MESSAGE), this.asciiMessage);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int code) {
                if (code == HexCsvDialog.okCode) {
                    Activity_crc.this.setAsciiMessage(dialog.getText());
                }
            }
        });
    }

    /**
     * Show the hex CSV input dialog for custom message.
     */
    public void showHexInputDialog() {
        HexCsvDialog dialog = new HexCsvDialog();
        dialog.setup(context, this, getString(R.string.MESSAGE), this.hexMessage);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int code) {
                if (code == HexCsvDialog.okCode) {
                    byte[] data = dialog.parseBytes();
                    Activity_crc.this.setHexMessage(data);
                }
            }
        });
    }

    /**
     * Check if the input type is hex based on radio button selection.
     *
     * @return true if input type is hex; false for ascii
     */
    public boolean isHexInput() {
        return rgInputType.getCheckedRadioButtonId() == R.id.rad_hex;
    }

    /**
     * Show the final XOR value input dialog.
     */
    public void showFinalXorDialog() {
        int sel = spinnerCrc.getSelectedItemPosition();
        // Bytes per width, indexed by spinner position: 8 bits gives 1, 16 gives 2 and 32 gives 4.
        // A position outside 0..2 throws ArrayIndexOutOfBoundsException.
        int byteCount = new int[]{1, 2, 4}[sel];

        long value = 0;
        if (sel == INDEX_8) value = crc8Params.getXorOut();
        if (sel == INDEX_16) value = crc16Params.getXorOut();
        if (sel == INDEX_32) value = crc32Params.getXorOut();

        HexInputDialog dialog = new HexInputDialog();
        dialog.setup(context, this,
                getString(R.string.final_XOR_value), value, byteCount);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String s, int result) {
                if (result == HexInputDialog.okCode) {
                    Activity_crc.this.setFinalXorValue(dialog.getValue(), dialog.getText());
                }
            }
        });
    }

    /**
     * Show the initial value input dialog.
     */
    public void showInitialValueDialog() {
        int sel = spinnerCrc.getSelectedItemPosition();
        // Same byte-count table as in showFinalXorDialog.
        int byteCount = new int[]{1, 2, 4}[sel];

        long value = 0;
        if (sel == INDEX_8) value = crc8Params.getInit();
        if (sel == INDEX_16) value = crc16Params.getInit();
        if (sel == INDEX_32) value = crc32Params.getInit();

        HexInputDialog dialog = new HexInputDialog();
        dialog.setup(context, this,
                getString(R.string.initial_value), value, byteCount);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String s, int result) {
                if (result == HexInputDialog.okCode) {
                    Activity_crc.this.setInitialValue(dialog.getValue(), dialog.getText());
                }
            }
        });
    }

    /**
     * Show the polynomial input dialog.
     */
    public void showPolynomialDialog() {
        int sel = spinnerCrc.getSelectedItemPosition();
        // Same byte-count table as in showFinalXorDialog.
        int byteCount = new int[]{1, 2, 4}[sel];

        long value = 0;
        if (sel == INDEX_8) value = crc8Params.getPoly();
        if (sel == INDEX_16) value = crc16Params.getPoly();
        if (sel == INDEX_32) value = crc32Params.getPoly();

        HexInputDialog dialog = new HexInputDialog();
        dialog.setup(context, this,
                getString(R.string.polynomial), value, byteCount);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String s, int result) {
                if (result == HexInputDialog.okCode) {
                    Activity_crc.this.setPolynomial(dialog.getValue(), dialog.getText());
                }
            }
        });
    }

    /**
     * Handle the event when Message value button is clicked.
     * This should show the appropriate input dialog based on the input type.
     */
    public void onMessageClicked()  {
        boolean is_hex = isHexInput();
        if (is_hex) {
            showHexInputDialog();
        } else {
            showAsciiInputDialog();  // Ascii input
        }
    }

    /**
     * Handle the event when Input Reflected checkbox is changed.
     */
    public void onInputReflectedChanged() {
        boolean ref_in = this.cbInputReflected.isChecked();
        int sel = spinnerCrc.getSelectedItemPosition();
        // Only the selected width's set changes. The other two keep their own flags.
        if (sel == INDEX_8) crc8Params.setReflectIn(ref_in);
        if (sel == INDEX_16) crc16Params.setReflectIn(ref_in);
        if (sel == INDEX_32) crc32Params.setReflectIn(ref_in);

        refreshUi();
    }

    /**
     * Handle the event when Output Reflected checkbox is changed.
     */
    public void onOutputReflectedChanged() {
        boolean ref_out = this.cbOutputReflected.isChecked();
        int sel = spinnerCrc.getSelectedItemPosition();
        if (sel == INDEX_8) crc8Params.setReflectOut(ref_out);
        if (sel == INDEX_16) crc16Params.setReflectOut(ref_out);
        if (sel == INDEX_32) crc32Params.setReflectOut(ref_out);

        refreshUi();
    }

    /**
     * Refresh the UI based on current CRC parameters.
     */
    public void refreshUi() {
        int sel = spinnerCrc.getSelectedItemPosition();
        btnPolynomial.setText(getPolynomialText());
        btnInitialValue.setText(getInitialValueText());
        btnFinalXor.setText(getFinalXorText());
        btnMessageValue.setText(getMessageText());
        // setChecked fires onCheckedChanged only when the state actually changes. After a width
        // switch, that handler writes the same flag back and refreshes once more. The second pass
        // changes nothing, so the loop stops there.
        cbInputReflected.setChecked(isInputReflected());
        cbOutputReflected.setChecked(isOutputReflected());
        tvMsg.setText(getCrcResultText());
    }

    /**
     * Handle the event when a spinner item is selected.
     *
     * @param position Position of the selected item
     */
    public void onSpinnerItemSelected(int position) {
        refreshUi();
    }

    /**
     * Set the final XOR value and update UI.
     */
    public void setFinalXorValue(long value, String expr) {
        // The width is read again when the value is applied, not taken from when the dialog
        // opened.
        int sel = spinnerCrc.getSelectedItemPosition();

        if (sel == INDEX_8) crc8Params.setXorOut(value);
        if (sel == INDEX_16) crc16Params.setXorOut(value);
        if (sel == INDEX_32) crc32Params.setXorOut(value);

        refreshUi();
    }

    /**
     * Set the initial value and update UI.
     */
    public void setInitialValue(long value, String expr) {
        int sel = spinnerCrc.getSelectedItemPosition();

        if (sel == INDEX_8) crc8Params.setInit(value);
        if (sel == INDEX_16) crc16Params.setInit(value);
        if (sel == INDEX_32) crc32Params.setInit(value);

        refreshUi();
    }

    /**
     * Set the ascii message and update UI.
     */
    public void setAsciiMessage(String s) {
        this.asciiMessage = s;
        refreshUi();
    }

    /**
     * Set the hex message and update UI.
     */
    public void setHexMessage(byte[] data) {
        this.hexMessage = data;
        refreshUi();
    }

    /**
     * Set the polynomial value and update UI.
     */
    public void setPolynomial(long value, String expr) {
        int sel = spinnerCrc.getSelectedItemPosition();

        if (sel == INDEX_8) crc8Params.setPoly(value);
        if (sel == INDEX_16) crc16Params.setPoly(value);
        if (sel == INDEX_32) crc32Params.setPoly(value);

        refreshUi();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both checkboxes share this listener. Each handler reads its checkbox state instead of
        // using isChecked.
        if (buttonView == cbInputReflected) {
            onInputReflectedChanged();
        }

        if (buttonView == cbOutputReflected) {
            onOutputReflectedChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnPolynomial) {
            showPolynomialDialog();
        }

        if (v == btnInitialValue) {
            showInitialValueDialog();
        }

        if (v == btnFinalXor) {
            showFinalXorDialog();
        }

        if (v == btnMessageValue) {
            onMessageClicked();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crc);
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.cyclic_redundancy_check));
        initViews();

        // add item listener to spinner
        spinnerCrc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSpinnerItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // CRC-8 uses poly 0x07 and CRC-16 uses poly 0x1021, both with init 0, no reflection and no
        // final XOR. CRC-32 uses poly 0x04C11DB7, reflected in and out, with -1L (all 32 bits set)
        // as both init and final XOR.
        crc8Params = new CrcParams(8, 7, 0, false, false, 0x00);
        crc16Params = new CrcParams(16, 0x1021, 0, false, false, 0x00);
        crc32Params = new CrcParams(32, 0x04C11DB7, -1L, true, true, -1L);
        // A host may deliver the selection callback inside this call, so the parameter sets above
        // must already exist for refreshUi.
        spinnerCrc.setSelection(0);
        // If this changes the checked button, it fires onCheckedChanged and therefore refreshUi.
        // The parameter sets above must already exist at this point.
        rgInputType.check(R.id.rad_ascii);
        refreshUi();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        refreshUi();
    }
}
