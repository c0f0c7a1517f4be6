/*
 * Edits a byte array as two-digit hex values separated by commas, using sixteen hex keys, a clear
 * key and a backspace key inside an AlertDialog. Call setup first, which inflates the layout,
 * wires the keys and turns the bytes into text, then setListener, then show. Every key press edits
 * the shared text buffer and then goes through refreshDisplay, which adds a comma after each
 * complete pair. OK parses the text back into bytes before reporting okCode. Cancel reports
 * cancelCode and leaves bytes as they were.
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

public class HexCsvDialog implements View.OnClickListener {
    Context context;
    Activity activity;

    String title;

    /**
     * Text as edited on screen, e.g. "0A,FF,". The key handlers change it in place and parseBytes
     * reads it.
     */
    StringBuilder text;
    TextView display;

    /**
     * Holds the bytes given to setup and, after OK, the parsed result. onResult carries only a
     * code, so the parsed bytes are kept here.
     */
    byte[] bytes;
    /**
     * Indexed by digit value: element i is the key for hex digit i, and onClick passes that index
     * to appendDigit.
     */
    Button[] digitButtons = new Button[16];
    Button acButton;
    ImageButton bsButton;

    AlertDialog.Builder builder;
    View view;

    private DialogListener listener;
    public static int okCode = 0;
    public static int cancelCode = 1;

    public HexCsvDialog(){

    }

    public void setup(Context c, Activity a, String t, byte[] val) {
        context = c;
        activity = a;
        title = t;
        bytes = val;
        text = new StringBuilder();

        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        this.view = activity.getLayoutInflater().inflate(R.layout.dialog_input_hex_csv, null);
        builder.setView(view);
        display = (TextView) view.findViewById(R.id.tv_value);

        // The order must run from digit 0 to F, because an entry's position becomes the digit that
        // appendDigit receives.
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

        // Replaces the empty buffer made above with the bytes as text, e.g. {0x0A, -1} becomes
        // "0A,FF".
        String hex_str=toHexString();

        text = new StringBuilder(hex_str);
    }

    public void show() {
        final AlertDialog dialog;

        // Runs before the dialog exists, so the starting text gets its trailing comma, e.g.
        // "0A,FF" (length 5) becomes "0A,FF,".
        refreshDisplay();
        // The empty handler only makes the button exist. Its click behaviour is replaced below,
        // after show().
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

        // getButton returns the buttons only once the dialog has been shown. Replacing their click
        // listeners also removes AlertDialog's automatic dismiss, so each handler dismisses the
        // dialog itself.
        Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parses before dismissing, so bytes is already updated when the listener runs.
                // The listener is called without a null check, so setListener has to come first.
                bytes=parseBytes();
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
        int char_length=text.toString().length();
        // Java's % keeps the sign, so lengths 0 and 1 give negative remainders and get no comma.
        // Lengths 2, 5, 8 and so on are the ones that end in a complete pair, e.g. "AB" becomes
        // "AB," and "AB,CD" becomes "AB,CD,".
        if((char_length-2)%3==0)
        {
            text.append(",");
        }
        display.setText(text.toString());
    }

    /**
     * Convert byte array to hex string
     * @return string of hex string, separated by ","
     */
    public String toHexString()
    {
        StringBuilder s=new StringBuilder();
        for(int i=0;i<bytes.length;i++)
        {
            // %02X prints a byte in its unsigned two-digit form, so -1 shows as FF and 10 as 0A.
            s.append(String.format(Locale.getDefault(),"%02X",bytes[i]));
            if(i!=bytes.length-1) //add , after each element
            {
                s.append(",");
            }
        }
        return s.toString();
    }

    public byte[] parseBytes()
    {
        int str_len=text.toString().length();
        // Removes one trailing comma from the shared buffer itself, not from a copy, so text no
        // longer ends in a comma afterwards.
        if(str_len>0 && text.charAt(str_len-1)==',')
        {
            text.delete(str_len-1,str_len);
        }

        // An empty buffer splits into one empty part, so the result then has one element rather
        // than none.
        String[] parts=text.toString().split(",");
        bytes=new byte[parts.length];
        for(int i=0;i<parts.length;i++) {
            int n= NumberParser2.parseHexInt(parts[i], 0);
            // The cast keeps only the low 8 bits, so a parsed 0xFF is stored as -1.
            bytes[i]=(byte)n;
        }
        return bytes;
    }



    /*------------------------------------------------------
 * button click event
 *------------------------------------------------------*/
    public void clear() {
        // Starts again from an empty buffer. At length 0, refreshDisplay adds no comma.
        text = new StringBuilder();
        refreshDisplay();
    }

    public void backspace() {
        int len, del_start, del_len;

        len = text.length();
        if (len == 0) {
            return;
        }
        // A trailing comma goes together with the digit before it, so "AB," becomes "A" in one
        // press.
        if(text.charAt(len-1)==',')
        {
            text.delete(len-1,len);
            len--;
        }
        del_start = len - 1;
        del_len = 1;
        text.delete(del_start, del_start + del_len);
        refreshDisplay();
    }

    public void appendDigit(int digit) {
        char[] digit_char = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
        char c ;

        // digit is 0 to 15, the key's index from onClick. refreshDisplay then adds a comma once a
        // pair is complete.
        c=digit_char[digit];
        text.append(c);
        refreshDisplay();
    }


    @Override
    public void onClick(View v) {
        // These are independent ifs, but a view matches at most one key, so only one action runs.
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
