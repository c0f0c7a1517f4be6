/*
 * Shows a modal dialog for entering one complex number, with a real-or-complex radio choice that
 * enables or disables the imaginary field. Callers run show to build the view from an initial
 * value, then showDialog to display it. setListener must come before any button press, because
 * both button handlers call the listener unchecked. OK parses both fields into result and reports
 * okAction; Cancel reports cancelAction and leaves result as it was.
 */
package app.roots;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norritec.eecalculatorpro.R;

import app.util.NumberParser2;
import dialog2.DialogListener;
import org.apache.commons.math3.complex.Complex;

import java.util.Locale;

public class RootInputDialog implements RadioGroup.OnCheckedChangeListener
{
    /**
     * Action codes passed to the listener: okAction is 0 and cancelAction is 1.
     */
    public static int okAction;
    public static int cancelAction=1;

    Activity activity;
    Context context;
    View dialogView;
    AlertDialog.Builder builder;
    String title;
    EditText realInput;
    EditText imagInput;
    RadioGroup typeGroup;
    Complex initial;
    Complex result;
    private DialogListener listener;
    Boolean editable;


    /**
     * Radios start on real when the initial imaginary part is exactly 0.0 and on complex
     * otherwise. They are enabled when readonly is true and disabled when it is false, and
     * editable keeps that same flag.
     */
    public void show(Context c, Activity a, String title, Complex in, boolean readonly)
    {
        this.context = c;
        this.activity = a;
        this.title=title;
        initial = in;
        editable=readonly;

        builder = new AlertDialog.Builder(c);
        builder.setTitle(title);

        // Create the layout
        LayoutInflater inflater = a.getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_root_input, null);
        builder.setView(dialogView);

        typeGroup = dialogView.findViewById(R.id.rg_type);
        realInput = dialogView.findViewById(R.id.et_input_re);
        imagInput = dialogView.findViewById(R.id.et_input_im);
        // The listener is attached after imagInput is looked up and before check below, so the
        // callback from check can already set the imaginary field's enabled state.
        typeGroup.setOnCheckedChangeListener(this);

        if (in.getImaginary()==0.0)
        {
            typeGroup.check(R.id.rad_real);
        }
        else
        {
            typeGroup.check(R.id.rad_complex);
        }

        RadioButton R1 = dialogView.findViewById(R.id.rad_real);
        RadioButton R2 = dialogView.findViewById(R.id.rad_complex);

        if(readonly)
        {
            typeGroup.setEnabled(true);
            R1.setEnabled(true);
            R2.setEnabled(true);
        }
        else
        {
            typeGroup.setEnabled(false);
            R1.setEnabled(false);
            R2.setEnabled(false);
        }
    }


    public void showDialog()
    {
        updateFields();
        // The empty handler only makes the button exist; the real handler is attached after show,
        // which keeps the dialog from closing on its own before the input is parsed.
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                // OK button handler is set below, after the dialog is shown
            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.cancel();
            }
        });
        final AlertDialog dialog = builder.create();
        // Without this, back or an outside tap could close the dialog with no listener call.
        dialog.setCancelable(false);
        dialog.show();

        // Set the positive and negative button handlers now that the dialog is shown
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positive.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                double re=NumberParser2.parseDouble(realInput.getText().toString().trim(),0.0);
                double im=NumberParser2.parseDouble(imagInput.getText().toString().trim(),0.0);

                // In real mode the imaginary text is ignored: fields 1.500 and 2.000 with real
                // checked give 1.5 + 0i.
                boolean complex= typeGroup.getCheckedRadioButtonId()==R.id.rad_complex;
                if (complex)
                {
                    result = new Complex(re,im);
                }
                else
                {
                    result = new Complex(re,0.0);
                }
                // result is stored before the listener runs, so the callback can read it through
                // getResult.
                dialog.dismiss();
                listener.onResult("",okAction);
            }
        });
        Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negative.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.dismiss();
                listener.onResult("",cancelAction);
            }
        });
    }

    /**
     * Both fields get the initial value to 3 decimals in the device locale, so 2.5 becomes 2.500,
     * or 2,500 where the comma is the decimal mark.
     */
    public void updateFields()
    {
        boolean complex= typeGroup.getCheckedRadioButtonId()==R.id.rad_complex;
        if (complex)
        {
            imagInput.setEnabled(true);
        }
        else
        {
            imagInput.setEnabled(false);
        }
        realInput.setText(String.format(Locale.getDefault(),"%.3f",initial.getReal()));
        imagInput.setText(String.format(Locale.getDefault(),"%.3f",initial.getImaginary()));
    }

    /**
     * Null until OK has been pressed once.
     */
    public Complex getResult()
    {
        return result;
    }

    public void setListener(DialogListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Reads the group's current selection rather than checkedId; both name the same button
        // once the change is applied.
        boolean complex= typeGroup.getCheckedRadioButtonId()==R.id.rad_complex;
        if (complex)
        {
            imagInput.setEnabled(true);
        }
        else
        {
            imagInput.setEnabled(false);
        }
    }
}
