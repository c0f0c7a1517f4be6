/*
 * Lets the user pick a document, copies it on a background task into the app's share folder under
 * a .txt name, shows its text and, on request, builds a Huffman report and opens the result screen
 * with it. Control runs from the picker to onActivityResult, copyFileToCache and CyleToTask. The
 * task's completion message reaches the Handler made in onCreate, which calls onFileCopied to fill
 * fileContent. encodeFileContent then passes fileContent to encodeText.
 */
package com.norritec.act_digital_circuit.act_huffman.byFile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norritec.act_digital_circuit.act_huffman.Activity_huffman_result;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import app.util.UriHelper;

import app.export.FileUtil;

import app.huffman.CharCounter;

import cyleto.CyleToTask;

import huffman.CodeEntry;
import huffman.HuffmanEncoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Activity_huffman_byFile extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    /**
     * Receives the copy task's completion message on the thread that created it in onCreate; every
     * CyleToTask is given this handler.
     */
    Handler handler = null;
    /**
     * Destination path of the latest copy, rewritten on each load.
     */
    String outputPath = "";
    /**
     * Text of the last loaded file. It stays empty until a copy succeeds, and encodeFileContent
     * does nothing while it is empty.
     */
    String fileContent = "";
    ProgressBar progressBar;
    Button btnLoadFile;
    Button btnEncode;
    TextView resultView;
    final int requestCodeFile = 1000;
    Myapp app;

    public void copyFileToCache(String inputPath) {
        // An empty URI string means nothing was picked.
        if (inputPath.length() == 0) return;

        Uri myUri = Uri.parse(inputPath);
        String fname = new File(UriHelper.getFileName(context, myUri)).getName();
        // The copy always gets a .txt name: "report" becomes "report.txt", while "notes.txt" is
        // kept as it is.
        if (!fname.endsWith(".txt")) fname += ".txt";
        outputPath = app.getSharePath() + "/" + fname;
        // The copy runs asynchronously. Its outcome returns through handler as a Message whose
        // arg1 is a CyleToTask status and whose obj is a path or an error text.
        CyleToTask myTask = new CyleToTask(context, Activity_huffman_byFile.this, progressBar, handler, myUri, outputPath);
        myTask.execute("");
    }

    public void initViews() {
        btnLoadFile = findViewById(R.id.btn_load_ascii_file);
        btnLoadFile.setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar);
        resultView = findViewById(R.id.tv_result);
        btnEncode = findViewById(R.id.btn_encode);
        btnEncode.setOnClickListener(this);
    }

    /**
     * This method is called when file copy is completed.
     * It compares the file extension to see if it is txt or not
     */
    public void onFileCopied(Message msg) {
        // msg.obj holds the copied file's path. Only a txt extension, compared without regard to
        // case, is read and shown; any other extension gets a dialog instead.
        String strfile = (String) msg.obj;
        String ext = NumberParser2.getFileExtension(strfile);
        if (ext.compareToIgnoreCase("txt") != 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.TXT_EXTENSION));
        } else {
            Log.d(logTag, "copy_cloud_file_step2: " + strfile);
            fileContent = FileUtil.readFile(strfile);
            resultView.setText(fileContent);
        }
    }

    /**
     * Builds a detailed Huffman encoding report.
     */
    public String buildReport(HuffmanEncoder encoder) {
        final int  PAD_NUM=6;

        // One row per distinct symbol in the encoder's frequency map, each paired with its code,
        // then sorted with CodeEntry.sortByFrequency before printing.
        List<CodeEntry> entries = new ArrayList<>();
        for (Map.Entry<Character, Integer> e : encoder.getFrequencies().entrySet())
        {
            String code = encoder.getCode(e.getKey());
            entries.add(new CodeEntry(e.getKey(), e.getValue(), code));
        }
        CodeEntry.sortByFrequency(entries);         //sort by frequency

        StringBuilder sb = new StringBuilder();
        sb.append("Character | Frequency | Encoding\n");
        sb.append("--------------------------------\n");

        // Sum of entry.getCost() over all rows; it is printed as the table size and also added
        // into the compression ratio.
        int tableBits = 0;

        for (int i = 0; i < entries.size(); i++) {

            CodeEntry entry = entries.get(i);
            Log.d(logTag, "ch=" + entry.symbol + "," + entry.frequency + ", " + entry.code);

            if (isPrintable(entry.symbol)) {
                sb.append("     " + entry.symbol + "    |    " + entry.frequency);
            } else //show ascii
            {
                // Unprintable symbols are shown as a zero-padded decimal code; a newline (10)
                // becomes "ASCII 010", so each row stays on one line.
                String s = String.format("%03d", (int) entry.symbol);
                sb.append("ASCII " + s + " |    " + entry.frequency);
            }

            //padding spaces
            int s = String.format("%d", entry.frequency).length();
            sb.append(repeatChar(' ', PAD_NUM - s));
            sb.append(" | ");
            sb.append(entry.code + "\n");
            tableBits += entry.getCost();
        }

        sb.append("--------------------------------\n");
        sb.append("\n");
        sb.append("Uncompressed : " + encoder.getTotalBits() + " bits\n");
        sb.append("Compressed : " + encoder.getBitLength() + " bits\n");
        sb.append("Table size : " + tableBits + " bits\n");

        // The ratio counts table bits plus code bits against the uncompressed total. For example,
        // 40 table bits and 23 code bits over 96 total bits give 63/96 ≈ 0.656, printed as "66 %".
        double ratio = (tableBits + encoder.getBitLength()) * 1.0 / encoder.getTotalBits();
        sb.append("Compression ratio : " + String.format("%.0f %%", ratio * 100));

        return sb.toString();
    }

    /**
     * Builds n copies of c; when n is zero or negative the loop never runs and the result is
     * empty.
     */
    public String repeatChar(char c, int n) {
        String s = "";
        while (s.length() < n) {
            s += String.valueOf(c);
        }
        return s;
    }

    public boolean isPrintable(Character c) {
        int code = c;
        // Accepts only codes 33 to 126, so the space (32), control codes and any non-ASCII
        // character are listed by number.
        if (code > 32 && code < 127) return true;
        return false;
    }

    /**
     * Counts the distinct characters first. Without a pro license, more than 4 of them stops here
     * with a dialog, before any encoder is built. Otherwise the report plus the encoder's tree
     * text goes to Activity_huffman_result under "HuffmanResult".
     */
    public void encodeText(String uptext) {
        NumberParser2.hideKeyboard(this);
        CharCounter counter = new CharCounter();
        counter.countCharacters(uptext);

        if (LicenseCheck.isNotPro(app)) {
            if (counter.getUniqueCount() > 4) {
                String s = String.format(getString(R.string.lite_huffman_limit), 4);
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), s);
                return;
            }
        }

        HuffmanEncoder encoder = new HuffmanEncoder(uptext);
        encoder.encode();

        String report = buildReport(encoder);
        report += "\n\nTree\n" + encoder.treeToString(encoder.getRoot());

        Bundle bd = new Bundle();
        bd.putString("HuffmanResult", report);
        Intent myIntent = new Intent(context, Activity_huffman_result.class);
        myIntent.putExtras(bd);
        startActivity(myIntent);
    }

    public void encodeFileContent() {
        // Stops encoding before any file has loaded.
        if (fileContent.length()==0) return;
        encodeText(fileContent);
    }

    public void openFilePicker() {

        // Any MIME type may be picked here; the txt check comes only after the copy, in
        // onFileCopied.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, requestCodeFile);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestCodeFile: {
                // A cancelled picker returns no data or no URI, and then nothing is copied.
                if (data==null || data.getData()==null) break;
                java.lang.String sPath = data.getDataString();
                Log.v(logTag, "path=" + sPath);
                copyFileToCache(sPath);
                break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v==btnLoadFile) openFilePicker();
        if (v==btnEncode) encodeFileContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huffman_byfile);
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0))
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        app=(Myapp)getApplication();
        setTitle(getString(R.string.huffman_text_file));
        initViews();

        // Hides the progress bar on every message, then shows the error text on failure or passes
        // the path to onFileCopied on success. A message with a null obj only hides the bar.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                progressBar.setVisibility(View.GONE);

                if (msg.arg1 == CyleToTask.STATUS_FAILURE && msg.obj != null) {
                    DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), (String) msg.obj);
                }

                if (msg.arg1 == CyleToTask.STATUS_SUCCESS && msg.obj != null) {
                    onFileCopied(msg);
                }
            }
        };


        // The bar starts hidden, and the handler hides it again after each copy reports back.
        progressBar.setVisibility(View.GONE);

    }
}
