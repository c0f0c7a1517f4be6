/*
 * Keeps an editable list of complex roots, starting with -2+3i and -2-3i, and builds the
 * polynomial that has those roots. Tapping a row edits it and long-pressing asks to delete it.
 * Add, edit and delete keep a complex root and its conjugate together by finding the partner by
 * value. Calculate shows the roots and polynomial in a dialog whose second button leads to
 * exporting a text or HTML file, which is then shared. Without a purchase, adding is refused once
 * the list holds exactly two roots.
 */
package com.norritec.act_math.act_root_expansion;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.act_group.GroupData;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.ShareUtil;

import app.roots.RootExporter;
import app.roots.RootInputDialog;
import app.roots.RootListAdapter;
import app.roots.RootPolynomialBuilder;

import algebra2.ComplexFormat;
import algebra2.Polynomial;

import org.apache.commons.math3.complex.Complex;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;

import exportdialog.ExportFileTypeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Activity_root_expansion extends AppCompatActivity implements View.OnClickListener {
    Myapp app;
    final String TAG = "EECAL";
    Context context = this;
    GroupData groupData;
    ListView rootList;
    /**
     * Roots in display order; a complex root is normally stored alongside its conjugate.
     */
    ArrayList<Complex> roots = new ArrayList<>();
    RootListAdapter rootAdapter;
    Button calculateButton;
    /**
     * Stays null until a calculate with a non-empty list; export reads the last polynomial built.
     */
    Polynomial polynomial = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root_expansion);

        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        initViews();
        setTitle(getString(R.string.roots_expansion));
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            groupData = bundle.getParcelable("GroupData");
        }
        // The activity closes without GroupData, since purchase state is read from it later.
        if (groupData == null) {
            this.finish();
            return;
        }
        if (groupData.iapData.purchased == false) {
            getSupportActionBar().setSubtitle(getString(R.string.preview));
        }
        roots = new ArrayList<>();
        roots.add(new Complex(-2, 3));
        roots.add(new Complex(-2, -3));
        rootAdapter = new RootListAdapter(context, roots);
        rootList.setAdapter(rootAdapter);
        rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editRoot(position);
            }
        });
        rootList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // Returning true consumes the long press, so no ordinary item click follows it.
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                confirmDeleteRoot(position);
                return true;
            }
        });

        setupOptionalViews();


    }

    public void setupOptionalViews() {
    }

    public void initViews() {
        calculateButton = findViewById(R.id.btn_cal);
        calculateButton.setOnClickListener(this);
        rootList = findViewById(R.id.lv);
    }

    // This is where we build a new polynomial. polynomial is set, after calculate is pressed
    public void onCalculateClick() {
        Log.d(TAG, "onBtnCal_click: ");
        // With no roots, a message is shown and the previous polynomial is kept.
        if (roots.size() == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.no_data_available));
            return;
        }

        RootPolynomialBuilder builder = new RootPolynomialBuilder(roots);
        polynomial = builder.buildPolynomial();
        StringBuilder s = new StringBuilder();

        s.append(getString(R.string.roots) + " :\n");
        for (int i = 0; i < roots.size(); i++) {
            s.append("  " + ComplexFormat.formatComplex(roots.get(i), 4) + "\r\n");
        }

        s.append("\r\n");
        s.append(getString(R.string.polynomial) + ":\r\n");
        s.append(polynomial.get_string("x"));
        String msg = s.toString();

        IconMessageDialog dlg = new IconMessageDialog();
        // OK is the dialog's first button and Export its second, which is why the listener treats
        // resultCancel as the export choice.
        dlg.init(context, Activity_root_expansion.this,
                getString(R.string.MESSAGE),
                msg,
                getString(R.string.OK),
                getString(R.string.export),
                R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == IconMessageDialog.resultCancel) {
                    showExportDialog();
                }
            }
        });
    }


    public void showExportDialog() {
        ExportFileTypeDialog dlg = new ExportFileTypeDialog();
        dlg.init(context, this, getString(R.string.export));
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == ExportFileTypeDialog.okCode) {
                    exportFile(dlg.getFileType());
                }
            }
        });
    }

    public void exportFile(int type) {
        Log.d(TAG, "export_file: fileType=" + type);

        // The timestamp in yyyyMMdd_HHmmss form makes each exported filename distinct per second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");//TO GET TIME
        String current_time = sdf.format(System.currentTimeMillis());

        String ext_name;
        String filename;
        int error;

        // Type 0 gives a .txt name and every other type .htm, so the share path holds files named
        // like polynomial_<timestamp>.txt.
        if (type == 0) {
            ext_name = ".txt";
        } else {
            ext_name = ".htm";
        }
        filename = app.getSharePath() + "/polynomial_" + current_time + ext_name;

        Log.d(TAG, "export_file: filename=" + filename);
        // Sharing happens only when the exporter returns 0.
        error = RootExporter.export(context, filename, type, roots, polynomial);

        if (error == 0) {
            ShareUtil.shareFile(context, filename);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_root_expansion, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_add) {
            showAddDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void showAddDialog() {
        // In preview mode, adding is refused when exactly two roots are listed; other counts still
        // reach the dialog.
        if (!groupData.iapData.purchased  ) {
            if (roots.size() == 2) {
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.preview_allow_2roots));
                return;
            }
        }

        // The add dialog opens with 1+0i as its starting value.
        final Complex z = new Complex(1, 0);
        final RootInputDialog dlg = new RootInputDialog();
        dlg.show(context, Activity_root_expansion.this, getString(R.string.add), z, true);
        dlg.showDialog();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == RootInputDialog.okAction) {
                    addRoot(dlg.getResult());
                }
            }
        });
    }

    public void addRoot(Complex z) {
        // A root with a nonzero imaginary part is added with its conjugate: entering 1+2i appends
        // 1+2i and 1-2i, while entering 3 appends only 3.
        boolean has_imag = false;
        if (z.getImaginary() != 0) {
            has_imag = true;
        }
        roots.add(z);
        if (has_imag) {
            roots.add(z.conjugate());
        }
        rootAdapter.notifyDataSetChanged();
    }


    public void editRoot(final int index) {
        // The old value is captured now so replaceRoot can still find its conjugate partner after
        // the row changes.
        final Complex z = roots.get(index);
        final RootInputDialog dlg = new RootInputDialog();

        dlg.show(context, Activity_root_expansion.this, getString(R.string.edit), z, false);
        dlg.showDialog();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == RootInputDialog.okAction) {
                    replaceRoot(index, z, dlg.getResult());
                }
            }
        });
    }


    /**
     * Matches by exact equality of both double parts and returns the last match, or -1: searching
     * [-2+3i, -2-3i] for -2-3i gives 1.
     */
    public int indexOfRoot(Complex z) {
        int index = -1;
        for (int i = 0; i < roots.size(); i++) {
            if ((z.getReal() == roots.get(i).getReal()) && z.getImaginary() == roots.get(i).getImaginary()) {
                index = i;
            }
        }
        return index;
    }

    public void replaceRoot(int index, Complex z_old, Complex z_new) {
        boolean has_imag = false;
        if (z_old.getImaginary() != 0) {
            has_imag = true;
        }
        // For a complex old root its partner is found by value and set to the new value's
        // conjugate: editing -2+3i to 1+1i sets the partner to 1-1i, and editing it to 4 sets both
        // rows to 4.
        if (has_imag) {
            Complex z_old_c = z_old.conjugate();
            int index2 = indexOfRoot(z_old_c);
            if (index2 == -1) {
                roots.set(index, z_new);
            } else {
                roots.set(index, z_new);
                roots.set(index2, z_new.conjugate());
            }
        } else {
            roots.set(index, z_new);
        }
        rootAdapter.notifyDataSetChanged();
    }

    public void deleteRoot(int index) {
        Complex z = roots.get(index);
        boolean has_imag = false;
        if (z.getImaginary() != 0) {
            has_imag = true;
        }
        if (!has_imag) {
            roots.remove(index);
        } else {
            Complex z_conj = z.conjugate();
            // The row is removed before searching, so the index found for the conjugate is valid
            // in the shortened list.
            roots.remove(index);
            int index2 = indexOfRoot(z_conj);
            if (index2 != -1) {
                roots.remove(index2);
            }
        }
        rootAdapter.notifyDataSetChanged();
    }

    public void confirmDeleteRoot(final int index) {
        Complex z = roots.get(index);
        boolean is_real = false;
        // Here is_real is true for a real root, so the conjugate line is left blank only when the
        // root is real.
        if (z.getImaginary() == 0) {
            is_real = true;
        }
        String msg = "";
        msg = getString(R.string.ask_delete_item) + "\r\n\r\n";
        msg += ComplexFormat.formatComplex(z, 3) + "\r\n";
        // The message lists the root and, for a complex root, its conjugate, both at 3 decimals,
        // since both rows go.
        msg += ((is_real) ? "" : ComplexFormat.formatComplex(z.conjugate(), 3)) + "\r\n";

        IconMessageDialog dlg = new IconMessageDialog();
        dlg.init(context, Activity_root_expansion.this,
                getString(R.string.MESSAGE),
                msg,
                getString(R.string.YES),
                getString(R.string.NO),
                R.drawable.ic_launcher);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                // Only the YES button, returned as resultOk, deletes.
                if (result == IconMessageDialog.resultOk) {
                    deleteRoot(index);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == calculateButton) {
            onCalculateClick();
        }
    }
}
