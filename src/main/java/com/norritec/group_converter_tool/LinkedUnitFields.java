package com.norritec.group_converter_tool;

import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.norritec.eecalculatorpro.MyLangCompat;

import app.util.DeviceUtil;
import app.util.NumberParser2;

/**
 * A converter screen whose fields each hold one unit of the same quantity. Editing a field
 * passes its value to the model and rewrites the other fields from it.
 */
public abstract class LinkedUnitFields extends MyLangCompat {
    EditText[] fields;
    TextWatcher[] watchers;

    /**
     * Stores the value typed in the field at index, in that field's unit.
     */
    abstract void setValue(int index, double value);

    /**
     * The formatted value of every field, in field order.
     */
    abstract String[] getValues();

    void init(int layoutId, int titleId, int... fieldIds) {
        setContentView(layoutId);
        // Screens under 7 inches are locked to portrait.
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(titleId));
        fields = new EditText[fieldIds.length];
        watchers = new TextWatcher[fieldIds.length];
        for (int i = 0; i < fieldIds.length; i++) {
            final int index = i;
            fields[i] = findViewById(fieldIds[i]);
            watchers[i] = new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Text that doesn't parse, such as an empty field, converts as zero.
                    setValue(index, NumberParser2.parseDouble(s.toString(), 0.0));
                    refresh(index);
                }

                public void afterTextChanged(Editable s) {
                }
            };
        }
        refresh(-1);
    }

    /**
     * Rewrites every field but the one being typed in, with the watchers detached.
     */
    void refresh(int editing) {
        String[] values = getValues();
        for (int i = 0; i < fields.length; i++) {
            fields[i].removeTextChangedListener(watchers[i]);
            if (i != editing)
                fields[i].setText(values[i]);
            fields[i].addTextChangedListener(watchers[i]);
        }
    }
}
