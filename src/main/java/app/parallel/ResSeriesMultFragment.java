/*
 * Keeps an editable list of resistors in series and shows their total along with a report built by
 * ResistorCalc. The model owns the values list that SeriesResAdapter displays. The add button, a
 * tap on a row and a long press open dialogs, and an OK reply changes model.values and then calls
 * refresh and updateResult in that order. A voltage button, available only in pro mode, sets the
 * model's voltage, which feeds the report, and without pro the list stops growing at ten
 * resistors.
 */
package app.parallel;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.export.UnitFormatter;
import app.rlc.ResistorCalc;
import app.util.DialogHelper;
import app.util.LicenseCheck;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;
import dialog2.ResistorInputDialog;
import dialog2.VoltageDialog;

public class ResSeriesMultFragment extends Fragment implements View.OnClickListener {
    Button calcButton, addButton,clearButton,voltButton;
    ListView listView;
    TextView resultText;
    ResistorCalc model;
    SeriesResAdapter seriesAdapter;
    Myapp app;
    final String tag="EECAL";
    public ResSeriesMultFragment() {
    }

    public void bindViews(View v) {
        listView =v.findViewById(R.id.lv);
        resultText=v.findViewById(R.id.tv_result);
        resultText.setMovementMethod(new ScrollingMovementMethod());
        calcButton=v.findViewById(R.id.btn_calculate);
        calcButton.setOnClickListener(this);

        addButton=v.findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);

        clearButton=v.findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(this);
        // The calculate button is hidden, so the total is rebuilt after every add, edit, delete or
        // voltage change rather than on demand.
        calcButton.setVisibility(View.GONE);

        voltButton=v.findViewById(R.id.btn_volt);
        voltButton.setOnClickListener(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v =inflater.inflate(R.layout.activity_res_series_mult,null);
        app= (Myapp) getActivity().getApplication();
        bindViews(v);
        model=new ResistorCalc(10000,15000,false);
        seriesAdapter=new SeriesResAdapter(getActivity(),model);
        listView.setAdapter(seriesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editItem(position);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                confirmDelete(position);
                return true;
            }
        });

        // refresh leaves the result text empty, so on first display the field is blank rather than
        // showing Req = ---.
        refresh();
        return v;
    }

    public void confirmDelete(final int index) {
        String title=getString(R.string.do_you_want_to_delete);
        // Rows are numbered from 1 on screen, so position 0 is shown as R1.
        String msg=title+"\r\n\r\nR"+(index+1)+"\r\n"+model.formatValue(index);
        IconMessageDialog dialog =new IconMessageDialog();
        dialog.init(getActivity(),getActivity(),getString(R.string.MESSAGE),msg,getString(R.string.YES),getString(R.string.NO),R.drawable.ic_launcher);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int value) {
                if (value==IconMessageDialog.resultOk) {
                    deleteItem(index);
                }
            }
        });
    }

    public void deleteItem(int index) {
        // Removes by list position. refresh then blanks the result text and updateResult fills it
        // again; the reverse order would leave it empty.
        model.values.remove(index);
        refresh();
        updateResult();

    }

    public void editItem(final int index) {
        final ResistorInputDialog dialog = new ResistorInputDialog();
        String name="R"+(index+1);
        // The dialog starts from the stored value and is given the row index; on OK its results go
        // back through model.setValue.
        dialog.init(getActivity(),getActivity(),name,model.getValue(index),index);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int value) {
                if (value== ResistorInputDialog.okCode) {
                    model.setValue(dialog.getUnitIndex(),dialog.getValue());
                    refresh();
                    updateResult();
                }
            }
        });
    }

    public void scrollToPosition(long delayMs, final int index) {
        // Posting with a delay runs the scroll on a later pass of the handler's looper, after the
        // adapter change made in the same callback; any exception from the scroll is discarded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    listView.smoothScrollToPosition(index);
                } catch (Exception e) {

                }
            }
        },delayMs);

    }

    public void addItem() {
        int current_sz = model.values.size();
        // Without pro, a new row is refused once exactly ten exist.
        if (!LicenseCheck.isPro(app) && current_sz == 10) {
            DialogHelper.showMessageDialog(getActivity(), getString(R.string.MESSAGE), getString(R.string.serpar_limitation));
            return;
        }
        int index = model.values.size() + 1;
        String name = "R" + index;

        final ResistorInputDialog dialog = new ResistorInputDialog();
        // A new entry starts at 0.0 and gets -1 in place of a row index, unlike editItem, which
        // passes the real index.
        dialog.init(getActivity(), getActivity(), name, 0.0, -1);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int value) {
                if (value == ResistorInputDialog.okCode) {
                    model.values.add(dialog.getValue());
                    refresh();
                    updateResult();
                    // The new row is last, so its position is count − 1; with three rows after the
                    // add, the list scrolls to position 2.
                    int pos = seriesAdapter.getCount() - 1;
                    scrollToPosition(25, pos);
                }
            }
        });
    }

    /**
     * An empty list shows Req = --- instead of a total. Otherwise the text is HTML: the total with
     * 3 decimals, a line-break tag, then the model's report, parsed in compact mode.
     */
    public void updateResult() {
        if (model.values.size()==0 ) {
            resultText.setText("Req = ---");
            return;
        }
        String s;
        s="Req="+ UnitFormatter.formatResistancePrecise(model.total(),3) +"<br>";
        s+=model.buildReport(getContext());
        Spanned src= HtmlCompat.fromHtml(s,HtmlCompat.FROM_HTML_MODE_COMPACT);
        resultText.setText(src);
    }

    public void clearAll() {
        // Unlike deleteItem this skips refresh, so the voltage label stays as it is and the text
        // ends as Req = ---.
        model.values.clear();
        seriesAdapter.notifyDataSetChanged();
        updateResult();
    }

    public void addVoltage() {
        // Lite users only get a message. In pro mode, an OK from the dialog stores the voltage,
        // relabels the button and rebuilds the result.
        if (app.isProMode()==false) {
            DialogHelper.showMessageDialog(getContext(),getString(R.string.MESSAGE),getString(R.string.lite_limit));
            return;
        }

        final VoltageDialog dialog =new VoltageDialog();
        dialog.setup(getContext(),getActivity(),getString(R.string.voltage),model.getVoltage());
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String result, int value) {
                if (value==VoltageDialog.RESULT_OK) {
                    model.setVoltage(dialog.readValue());
                    updateVoltageText();
                    updateResult();
                }
            }
        });


    }

    public void refresh() {
        updateVoltageText();
        seriesAdapter.notifyDataSetChanged();
        resultText.setText("");
    }

    public void updateVoltageText() {
        // The label puts V on one line and the voltage, formatted with 3 decimals, on the next.
        voltButton.setText("V\r\n"+ UnitFormatter.formatVoltage(model.getVoltage(),true,3));
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, and each branch checks a different button, so at most one
        // action runs per click.
        if (v==calcButton) {
            updateResult();
        }
        if (v==clearButton) {
            clearAll();
        }

        if (v==addButton) {
            addItem();
        }

        if (v==voltButton) {
            addVoltage();
        }
    }
}
