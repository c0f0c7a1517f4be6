/*
 * Lets the user type one hex number of 1, 2 or 4 bytes on a sixteen-key pad inside an AlertDialog.
 * setup formats the starting long as zero-padded hex into the shared input buffer and wires the
 * keys. show displays it and installs OK and Cancel handlers, which dismiss the dialog and report
 * okCode or cancelCode. Each key edits input and calls refreshDisplay, which also enables or
 * disables the digit keys against the limit of 2*digits characters. getValue parses the buffer and
 * getText returns it as typed.
 */
package dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norritec.eecalculatorpro.R;

import app.util.NumberParser2;

import java.util.Locale;

public class HexInputDialog implements View.OnClickListener {
    Context context;
    Activity activity;

    String title;
    int digits; // number of bytes (1 byte = 2 hex digits)

    /**
     * Hex digits typed so far, with no prefix or separators. Both getters read it.
     */
    StringBuilder input;
    TextView display;

    long value;
    Button[] digitButtons = new Button[16];
    Button acButton;
    ImageButton bsButton;

    AlertDialog.Builder builder;
    View view;

    private DialogListener listener;
    public static int okCode = 0;
    public static int cancelCode = 1;

    public HexInputDialog(){

    }

    public void setup(Context c, Activity a, String t, long val, int n_digits) {
        context = c;
        activity = a;
        title = t;
        value = val;
        digits = n_digits;
        input = new StringBuilder();

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        this.view = activity.getLayoutInflater().inflate(R.layout.dialog_input_hex, null);
        builder.setView(view);
        display = (TextView) view.findViewById(R.id.tv_value);

        int []hex_button_id = {R.id.btn_0, R.id.btn_1,R.id.btn_2,R.id.btn_3,
                R.id.btn_4,R.id.btn_5,R.id.btn_6,R.id.btn_7,
                R.id.btn_8,R.id.btn_9,R.id.btn_a,R.id.btn_b,
                R.id.btn_c,R.id.btn_d,R.id.btn_e,R.id.btn_f
        };
        for (int i = 0; i < 16; i++) {
            digitButtons[i] = (Button) view.findViewById(hex_button_id[i]);
            digitButtons[i].setOnClickListener(this);
        }
        acButton = (Button) view.findViewById(R.id.btn_ac);
        bsButton = (ImageButton) view.findViewById(R.id.ibtn_bs);
        acButton.setOnClickListener(this);
        bsButton.setOnClickListener(this);

        String hex_str;
        // The width follows the byte count: 1 gives "%02X", 2 gives "%04X", and 4 or any other
        // count gives "%08X". The width is only a minimum, so 0x1234 with n_digits 1 shows as
        // "1234", and a negative long prints as 16 unsigned digits, e.g. -1 as FFFFFFFFFFFFFFFF.
        // In both cases the text is over the limit, and the digit keys stay disabled until it is
        // shortened.
        switch(n_digits)
        {
            case 1:
                hex_str=String.format(Locale.getDefault(),"%02X",value);
                break;
            case 2:
                hex_str=String.format(Locale.getDefault(),"%04X",value);
                break;
            case 4:
                hex_str=String.format(Locale.getDefault(),"%08X",value);
                break;
            default:
                hex_str=String.format(Locale.getDefault(),"%08X",value);
                break;
        }

        // Replaces the empty buffer set above.
        input = new StringBuilder(hex_str);
    }

    public void show() {
        final AlertDialog dialog;

        refreshDisplay();
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });


        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();

        // getButton works only after show(). The new listeners replace AlertDialog's own
        // dismiss-on-click, so each one dismisses explicitly and then calls listener, which has to
        // be set by then.
        Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK stores nothing itself. The number is parsed from input only when getValue is
                // called.
                dialog.dismiss();
                listener.onResult("",okCode);
            }
        });
        b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onResult("",cancelCode);
            }
        });
    }



    public void setListener(DialogListener pl) {
        this.listener=pl;
    }

    public void refreshDisplay() {
        display.setText(input.toString());

        int char_length=input.toString().length();
        boolean is_full;

        // Digit keys are disabled when the text is full or longer. AC and backspace stay usable so
        // the user can shorten it.
        is_full=(char_length>=2*digits);

        // The enabled state is worked out again on every refresh, so backspace or clear below the
        // limit turns the keys back on. With digits 2, the keys lock at 4 characters and unlock at
        // 3.
        for(int i=0;i<digitButtons.length;i++)
        {
            digitButtons[i].setEnabled(!is_full);
        }
    }


    /*------------------------------------------------------
 * getter
 *------------------------------------------------------*/
    public String getText() {
        return input.toString();
    }


    public long getValue() {
        // Parses the buffer afresh on each call. The value field is not updated.
        return NumberParser2.parseHexLong(input.toString(),0);
    }

    /*------------------------------------------------------
 * button click event
 *------------------------------------------------------*/
    public void clear() {
        // An empty buffer is under the limit whenever digits is at least 1, so refreshDisplay
        // turns the digit keys back on.
        input = new StringBuilder();
        refreshDisplay();
    }

    /**
     * Removes one character. On an empty buffer it returns without refreshing.
     */
    public void backspace() {
        int len, del_start, del_len;

        len = input.length();
        if (len == 0) {
            return;
        }
        del_start = len - 1;
        del_len = 1;
        input.delete(del_start, del_start + del_len);
        refreshDisplay();
    }

    public void appendDigit(int digit) {
        char[] digit_char = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
        char c ;
        int char_length;

        char_length=2*digits;

        // Guards direct calls as well as the disabled keys: at or over 2*digits characters nothing
        // is added, e.g. with digits 1 input stops at two characters.
        if (input.length()>=char_length)
        {
            return;
        }
        // digit is 0 to 15, the key's index in digitButtons, mapped to an upper-case hex
        // character.
        c=digit_char[digit];
        input.append(c);
        refreshDisplay();
    }


    @Override
    public void onClick(View v) {
        if(v==acButton)
        {
            clear();
        }
        if(v==bsButton)
        {
            backspace();
        }
        for(int i=0;i<digitButtons.length;i++)
        {
            if(v==digitButtons[i])
            {
                appendDigit(i);
            }
        }
    }
}
