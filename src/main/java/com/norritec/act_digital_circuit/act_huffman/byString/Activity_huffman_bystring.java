/*
 * Encodes a line of user text with Huffman coding and opens the result screen with a report.
 * encodeInput trims the input, applies the non-pro limit on distinct characters and runs
 * HuffmanEncoder. The frequency table, bit totals, compression ratio and tree text then go to
 * Activity_huffman_result under "HuffmanResult".
 */
package com.norritec.act_digital_circuit.act_huffman.byString;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.act_digital_circuit.act_huffman.Activity_huffman_result;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;

import app.huffman.CharCounter;

import huffman.CodeEntry;
import huffman.HuffmanEncoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Activity_huffman_bystring extends MyLangCompat implements View.OnClickListener {
    final String logTag = "EECAL";
    Myapp app;
    Context context = this;
    EditText inputText;
    TextView resultView;
    Button btnEncode;

    public void initViews() {
        inputText = findViewById(R.id.et_input);
        resultView = findViewById(R.id.tv_output);
        btnEncode = findViewById(R.id.btn_encode);
        btnEncode.setOnClickListener(this);
    }

    /**
     * Builds a detailed Huffman encoding report.
     */
    public String buildReport(HuffmanEncoder encoder) {
        final int  PAD_NUM=6;

        // Rows come from the encoder's frequency map, one per distinct symbol, and are sorted with
        // CodeEntry.sortByFrequency before printing.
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

        int tableBits = 0;

        for (int i = 0; i < entries.size(); i++) {

            CodeEntry entry = entries.get(i);
            Log.d(logTag, "ch=" + entry.symbol + "," + entry.frequency + ", " + entry.code);

            // Symbols are printed as they are, with no printable check. trim removes only leading
            // and trailing whitespace, so an inner space or tab still shows up as a blank cell.
            sb.append("     " + entry.symbol + "    |    " + entry.frequency);

            //padding spaces
            int s = String.format("%d", entry.frequency).length();
            // Frequency 5 has 1 digit, so 5 spaces follow to reach PAD_NUM. A seven-digit count
            // gives a negative n and no padding.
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

        // Table bits plus code bits over the uncompressed bit count. For example, 30 table bits
        // and 23 code bits over 96 bits give 53/96 ≈ 0.552, shown as "55 %".
        double ratio = (tableBits + encoder.getBitLength()) * 1.0 / encoder.getTotalBits();
        sb.append("Compression ratio : " + String.format("%.0f %%", ratio * 100));

        return sb.toString();
    }

    public String repeatChar(char c, int n) {
        String s = "";
        // The loop ends at once when n is zero or negative, returning an empty string.
        while (s.length() < n) {
            s += String.valueOf(c);
        }
        return s;
    }

    public void encodeInput() {
        NumberParser2.hideKeyboard(this);
        // Leading and trailing whitespace is dropped before counting, so it never affects the
        // distinct-character limit.
        String text = inputText.getText().toString().trim();
        CharCounter counter = new CharCounter();
        counter.countCharacters(text);

        // The limit check runs before the empty-text return below, so empty input reaches it
        // first.
        if (LicenseCheck.isNotPro(app)) {
            if (counter.getUniqueCount() > 4) {
                String s = String.format(getResources().getString(R.string.lite_huffman_limit), 4);
                DialogHelper.showMessageDialog(context, "Message", s);
                return;
            }
        }

        // Empty input builds no encoder and opens no result screen.
        if (text.length() == 0) return;
        HuffmanEncoder encoder = new HuffmanEncoder(text);
        encoder.encode();
        String report = buildReport(encoder);
        report += "\n\nTree\n" + encoder.treeToString(encoder.getRoot());

        Bundle bd = new Bundle();
        bd.putString("HuffmanResult", report);
        Intent myIntent = new Intent(context, Activity_huffman_result.class);
        myIntent.putExtras(bd);
        startActivity(myIntent);

    }

    @Override
    public void onClick(View v) {
        if (v == btnEncode) encodeInput();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huffman_bystring);
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0))
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        app=(Myapp)getApplication();
        setTitle(getString(R.string.huffman_string));
        initViews();
        // Sample input with A five times, B four, C two and D once: exactly 4 distinct characters,
        // so it passes the non-pro limit.
        inputText.setText("BBBBCCDAAAAA");
    }
}
