/*
 * Converts a number between binary, octal, decimal and hexadecimal as the user types in any of
 * four fields. Each field has a NumberTextWatcher that, after an edit, calls convertFromIndex:
 * spaces are stripped, NumberBaseConverter returns all four forms, formatDigits groups the binary,
 * octal and hex digits, and the other three fields are written while all watchers are detached.
 * The binary, octal and hex fields are typed through custom keyboard views attached in onCreate,
 * whose focus callback hides the soft keyboard. The back key first clears focus from those three
 * fields and only finishes the activity when none has it.
 */
package com.norritec.act_digital_circuit.act_number;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;
import com.norritec.keyboard.KbBin;
import com.norritec.keyboard.KbHex;
import com.norritec.keyboard.KbOct;

import listeners.KeyboardFocusListener;
import numbase.NumberBaseConverter;
import app.util.DeviceUtil;

public class Activity_number extends MyLangCompat implements View.OnClickListener, KeyboardFocusListener {
    KbBin binKeyboard;
    KbOct octKeyboard;
    KbHex hexKeyboard;
    Context context = this;
    final String logTag = "EECAL";
    /**
     * Indexed by the BIN, OCT, DEC and HEX constants, which also index watchers and the array from
     * convertToAllBases.
     */
    EditText[] editTexts = new EditText[4];
    NumberTextWatcher[] watchers = new NumberTextWatcher[4];
    final int BIN = 0;
    final int OCT = 1;
    final int DEC = 2;
    final int HEX = 3;
    final int COUNT = 4;
    Button btnClear;

    public Activity_number() {
    }

    /**
     * attachWatchers and detachWatchers must stay paired around programmatic updates; a field left
     * detached would stop converting.
     */
    public void attachWatchers() {
        for (int i = 0; i < COUNT; i++) {
            editTexts[i].addTextChangedListener(watchers[i]);
        }
    }

    public void detachWatchers() {
        for (int i = 0; i < COUNT; i++) {
            editTexts[i].removeTextChangedListener(watchers[i]);
        }
    }

    public void initViews() {
        editTexts[BIN] = (EditText) findViewById(R.id.et_binary);
        editTexts[OCT] = (EditText) findViewById(R.id.et_octal);
        editTexts[DEC] = (EditText) findViewById(R.id.et_decimal);
        editTexts[HEX] = (EditText) findViewById(R.id.et_hex);


        // watcher
        for (int i = 0; i < COUNT; i++) {
            // Each watcher keeps its field's index so afterTextChanged knows which base is the
            // source.
            watchers[i] = new NumberTextWatcher(i);
            editTexts[i].addTextChangedListener(watchers[i]);
        }

        // btn
        btnClear = (Button) findViewById(R.id.btn_clear);
        btnClear.setOnClickListener(this);

        // keyboard
        binKeyboard = findViewById(R.id.ll_kb_bin);
        octKeyboard = findViewById(R.id.ll_kb_oct);
        hexKeyboard = findViewById(R.id.ll_kb_hex);
    }

    private class NumberTextWatcher implements TextWatcher {
        int index;
        String lastText = "";
        int start = 0;

        public NumberTextWatcher(int idx) {
            index = idx;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            lastText = charSequence.toString();

            start = i;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            Log.d(logTag, "afterTextChanged: ");

            EditText et = editTexts[index];
            NumberTextWatcher watcher = watchers[index];
            String ss = et.getText().toString();

            // watchers are detached so the updates below do not trigger them again
            detachWatchers();
            convertFromIndex(index);
            attachWatchers();
        }
    }

    /**
     * Inserts a space after each group of digits counted from the right: four for binary and hex,
     * three for octal, none for decimal, then uppercases the hex letters. For binary "101101",
     * cnt2 starts at 6 % 4 = 2, giving "10 1101 " with a trailing space after the last group.
     */
    public String formatDigits(String s, int base) {
        StringBuilder sb = new StringBuilder();
        int cnt;
        switch (base) {
            case BIN:
                cnt = 4;
                break;
            case OCT:
                cnt = 3;
                break;
            case DEC:
                return s;
            case HEX:
                cnt = 4;
                break;
            default:
                cnt = 1;
                break;
        }
        int cnt2 = s.length() % cnt;
        if (cnt2==0) cnt2 = cnt;
        for (int i = 0; i < s.length(); i++) {
            sb.append(Character.toString(s.charAt(i)));
            cnt2--;
            if (cnt2 == 0) {
                sb.append(" ");
                cnt2 = cnt;

            }
        }
        return sb.toString().toUpperCase();
    }

    public void convertFromIndex(int idx) {
        String s = editTexts[idx].getText().toString().trim();
        // The grouping spaces added by formatDigits must be removed before parsing.
        s = s.replace(" ","");  // remove all spaces
        String[] arr = NumberBaseConverter.convertToAllBases(s, idx);

        // format
        arr[BIN] = formatDigits(arr[BIN], BIN);
        arr[OCT] = formatDigits(arr[OCT], OCT);
        arr[HEX] = formatDigits(arr[HEX], HEX);

        // set value
        for (int i = 0; i < arr.length; i++) {
            // The source field is not rewritten, so the user's text stays as typed.
            if (i != idx) {
                editTexts[i].setText(arr[i]);
            }

        }
    }

    /**
     * Each setText fires that field's watcher, so the others are reconverted after every write;
     * the last write empties the focused field, whose watcher then fills the other fields from the
     * converter's result for empty input.
     */
    public void clearAll() {
        int idx = getFocusedIndex();
        for (int i = 0; i < COUNT; i++) {
            editTexts[i].setText("0");
        }
        editTexts[idx].setText("");
    }

    public int getFocusedIndex() {
        for (int i = 0; i < COUNT; i++) {
            if (editTexts[i].hasFocus()) {
                return i;
            }
        }
        // Falls back to BIN when no field has focus.
        return 0;
    }


    public void handleBack() {
        // The decimal field is not checked, so pressing back while it has focus finishes the
        // activity.
        if (editTexts[BIN].hasFocus() || editTexts[OCT].hasFocus() || editTexts[HEX].hasFocus()) {
            editTexts[BIN].clearFocus();
            editTexts[OCT].clearFocus();
            editTexts[HEX].clearFocus();
        } else {
            this.finish();

        }
    }

    /**
     * dispatch back key press. We will clear focus of editTexts first
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Get the KeyEvent constant of the key that was pressed.
            int keycode = event.getKeyCode();
            switch (keycode) {
                case KeyEvent.KEYCODE_BACK: // Back button pressed
                    handleBack();
                    // Returning true here keeps the default back handling from running.
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);   // pass the event to all views

    }


    @Override
    public void onFocusGained() {
        // The custom keyboards supply input, so the system keyboard is hidden whenever one reports
        // focus.
        hideKeyboard(this);
    }

    /**
     * Hide the soft keyboard
     */
    public void hideKeyboard(Activity activity) {
        Log.d(logTag, "hide_kb: ");
        // Check if no view has focus:
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnClear) {
            clearAll();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number);

        // portrait only when the value is below 7.0
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.setTitle(getString(R.string.number_converter));
        initViews();
        setupExtras();

        // attach keyboard to edittext
        binKeyboard.setEditText(editTexts[BIN]);
        octKeyboard.setEditText(editTexts[OCT]);
        hexKeyboard.setEditText(editTexts[HEX]);
        binKeyboard.setOnFocusListener(this);
        octKeyboard.setOnFocusListener(this);
        hexKeyboard.setOnFocusListener(this);

        // The binary field starts focused.
        editTexts[BIN].requestFocus();
    }

    public void setupExtras() {

    }
}
