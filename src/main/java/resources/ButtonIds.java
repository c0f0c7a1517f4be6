/*
 * Names the view ids of the keypad keys as int constants from the generated R class. There are
 * sixteen digit keys, 0 to 9 and A to F, plus backspace, hide and space, so key-handling code can
 * compare a clicked view's id against them.
 */
package resources;

import com.norritec.eecalculatorpro.R;

/**
 * View ids of the keys in the keypad layouts (kb_bin, kb_oct, kb_hex).
 */
public final class ButtonIds {
    public static final int digit0 = R.id.btn_kb_0;
    public static final int digit1 = R.id.btn_kb_1;
    public static final int digit2 = R.id.btn_kb_2;
    public static final int digit3 = R.id.btn_kb_3;
    public static final int digit4 = R.id.btn_kb_4;
    public static final int digit5 = R.id.btn_kb_5;
    public static final int digit6 = R.id.btn_kb_6;
    public static final int digit7 = R.id.btn_kb_7;
    public static final int digit8 = R.id.btn_kb_8;
    public static final int digit9 = R.id.btn_kb_9;
    public static final int digitA = R.id.btn_kb_a;
    public static final int digitB = R.id.btn_kb_b;
    public static final int digitC = R.id.btn_kb_c;
    public static final int digitD = R.id.btn_kb_d;
    public static final int digitE = R.id.btn_kb_e;
    public static final int digitF = R.id.btn_kb_f;
    /**
     * The last three keys use ids with the ibtn prefix, while the digit keys use btn, so they come
     * from different view types in the keypad layouts.
     */
    public static final int backspace = R.id.ibtn_kb_backspace;
    public static final int hide = R.id.ibtn_kb_hide;
    public static final int space = R.id.ibtn_kb_space;
}
