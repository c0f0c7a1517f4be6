/*
 * Lets the user build a table of characters and their frequencies, then runs a Huffman encoding
 * over it and opens a result screen with the report. onCreate fills the list with four sample rows
 * and binds a HuffmanTableAdapter to tableData. Every add, edit, delete or clear changes that list
 * and then calls notifyDataSetChanged so the list redraws. Rows are added from the options menu,
 * edited by tapping and deleted by long press, each through a dialog whose listener applies the
 * change. The calculate button encodes the rows, formats a code table with bit counts and a tree
 * drawing, and passes the text on in an Intent.
 */
package com.norritec.act_digital_circuit.act_huffman.byTable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.norritec.act_digital_circuit.act_huffman.Activity_huffman_result;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;

import app.huffman.HuffmanTableAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import huffman.CodeEntry;
import huffman.HuffmanEncoder;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;

public class Activity_huffman_bytable extends MyLangCompat implements View.OnClickListener  {
    Context context = this;
    final String logTag = "EECAL";
    ListView listView;
    Button calButton;
    /**
     * Table rows in display order; the positions that list clicks report index straight into this
     * list.
     */
    ArrayList<HcData> tableData = new ArrayList<>();
    HuffmanTableAdapter adapter;
    Myapp myApp;

    public void initViews() {
        listView = findViewById(R.id.lv);
        calButton = findViewById(R.id.btn_cal);
        calButton.setOnClickListener(this);
    }

    /* default sample rows : {ch,freq} */
    public void addDefaultRows() {
        tableData.add(new HcData('A', 1));
        tableData.add(new HcData('B', 2));
        tableData.add(new HcData('C', 4));
        tableData.add(new HcData('D', 5));
    }

    public void showAddDialog() {
        final HuffmanRowDialog dialog = new HuffmanRowDialog();
        // Empty title, "-" as the character (the dialog shows it as an empty field), frequency 1
        // and position -1, since a new row has no index yet.
        dialog.setup(context, this, "", "-", 1, -1);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String val, int result) {
                if (result == HuffmanRowDialog.RESULT_OK) {
                    // The dialog reports RESULT_OK only once its text is exactly one character, so
                    // charAt(0) reads the whole entry.
                    addRow(dialog.charText.charAt(0), dialog.frequency);
                }
            }
        });
    }

    public void addRow(Character ch, int freq) {
        tableData.add(new HcData(ch, freq));
        adapter.notifyDataSetChanged();
    }

    public void confirmDeleteAll() {
        IconMessageDialog dialog = new IconMessageDialog();
        dialog.init(context, this,
            getString(R.string.MESSAGE),
            getString(R.string.are_you_sure_you_want_to_delete_all_data_in_the_table),
            getString(R.string.YES),
            getString(R.string.NO),
            R.drawable.ic_launcher);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String val, int result) {
                if (result == IconMessageDialog.resultOk) {
                    clearTable();
                }
            }
        });
    }

    public void confirmDeleteRow(int position) {
        // The row is read before the dialog opens so the message can show its character and
        // frequency.
        HcData d = tableData.get(position);
        String msg = getString(R.string.ask_delete_item)
                + "\n\n" + getString(R.string.character) + " : " + d.character
                + ", " + getString(R.string.frequency_huffman) + " = " + d.frequency;

        IconMessageDialog dialog = new IconMessageDialog();
        dialog.init(context, this,
                getString(R.string.MESSAGE),
                msg,
                getString(R.string.YES),
                getString(R.string.NO),
                R.drawable.ic_launcher);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String val, int result) {
                if (result == IconMessageDialog.resultOk) {
                    deleteRow(position);
                }
            }
        });
    }

    public void updateRow(int position, Character ch, int freq) {
        HcData d = tableData.get(position);
        d.character = ch;
        d.frequency = freq;
        // d is the object already held at this position, so set only stores it back; the field
        // writes above have already changed the row.
        tableData.set(position, d);
        adapter.notifyDataSetChanged();
    }

    public void deleteRow(int position) {
        tableData.remove(position);
        adapter.notifyDataSetChanged();
    }

    public void clearTable() {
        tableData.clear();
        adapter.notifyDataSetChanged();
    }

    public String buildReport( HuffmanEncoder encoder )
    {
        List<CodeEntry> list=new ArrayList<>();
        // Builds one CodeEntry per character in the encoder's frequency map, pairing it with the
        // code the encoder assigned to that character.
        Iterator it=encoder.getFrequencies().entrySet().iterator();
        while( it.hasNext())
        {
            Map.Entry ce = (Map.Entry)it.next();
            Character ch = (Character) ce.getKey();
            int freq = (Integer) ce.getValue();
            String code = encoder.getCode(ch);
            CodeEntry entry = new CodeEntry(ch,freq,code);
            list.add(entry);
        }
        CodeEntry.sortByFrequency(list);
        StringBuilder sb = new StringBuilder();
        sb.append("Character | Frequency | Encoding\n");
        sb.append("--------------------------------\n");
        // Sum of getCost over all entries, reported below as the table size and counted in the
        // ratio.
        int hufman_bit=0;
        for( int i=0;i<list.size();i++)
        {
            CodeEntry ce = list.get(i);
            Log.d(logTag, "ch=" + ce.symbol + "," + ce.frequency + ", " + ce.code );
            String s = "";

            // Space and control characters fail isPrintable, so they appear as their zero-padded
            // code, e.g. a character with code 9 prints as ASCII 009.
            if( isPrintable(ce.symbol)) {
                sb.append("     " + ce.symbol + "    |    " + ce.frequency);
            }
            else
            {
                String ascii_b = String.format("%03d",(int)ce.symbol);
                String ascii = "ASCII " + ascii_b;
                sb.append( ascii + " |    " + ce.frequency );
            }

            {
                //space after frequency number
                String f_str = String.format( "%d", ce.frequency);
                int freq_length = f_str.length();
                char c = ' ';
                // Pads the frequency to six columns so the code column lines up: frequency 12 has
                // two digits and gets four spaces, while six or more digits get none.
                s = repeatChar(c, 6-freq_length);
                sb.append(s);
                sb.append(" | ");
            }
            sb.append( ce.code+"\n" );
            hufman_bit+=ce.getCost();
        }
        sb.append( "--------------------------------\n" );
        sb.append("\n");
        sb.append( "Uncompressed : " + encoder.getTotalBits() + " bits\n" );
        sb.append( "Compressed : " + encoder.getBitLength() + " bits\n" );
        sb.append("Table size : " + hufman_bit + " bits\n" );
        // Counts both the table bits and the compressed bits against the uncompressed size, as a
        // percentage; e.g. 10 table bits plus 30 compressed over 80 uncompressed gives 50 %.
        double ratio= (hufman_bit + encoder.getBitLength())*1.0/encoder.getTotalBits()*100.0f;
        sb.append("Compression ratio : " + String.format("%.0f %%", ratio));
        return sb.toString();
    }

    public String repeatChar( char c , int length )
    {
        String s = "";
        // Appends one character per pass; a length of zero or less returns an empty string.
        while (s.length() < length)
        {
            s+=String.valueOf(c);
        }
        return s ;
    }

    public boolean isPrintable(Character ch)
    {
        boolean b=true;

        // Codes up to and including space (32), and from 127 upward, count as not printable.
        if( ch <=' '  ) b=false;
        if( ch >=127 ) b=false;
        return b;
    }

    public void showEditDialog(int position) {
        HcData d = tableData.get(position);

        final HuffmanRowDialog dialog = new HuffmanRowDialog();
        // Passes the row's index so the OK callback writes back to the same position.
        dialog.setup(context, this, "", String.valueOf(d.character), d.frequency, position);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String val, int result) {
                if (result == HuffmanRowDialog.RESULT_OK) {
                    updateRow(dialog.position, dialog.charText.charAt(0), dialog.frequency);
                }
            }
        });
    }

    public void calculateHuffman() {
        NumberParser2.hideKeyboard(this);

        if (tableData.size() == 0) {
            DialogHelper.showMessageDialog(context, "Message", "No data !");
            return;
        }

        // Without a pro license at most four rows are encoded, which the four default rows exactly
        // fill.
        if( LicenseCheck.isNotPro(myApp))
        {
            if( tableData.size() >4 )
            {
                String s = String.format(getString(R.string.lite_huffman_limit), 4);
                DialogHelper.showMessageDialog(context, "Message", s);
                return;
            }
        }

        // encode runs here, before buildReport and treeToString read codes, bit counts and the
        // root from the encoder.
        HuffmanEncoder encoder = new HuffmanEncoder( tableData );
        encoder.encode();

        String result = buildReport( encoder );
        String encodingInformation = result + "\n\n";
        encodingInformation += "Tree\n";
        String treeDrawing = encoder.treeToString(encoder.getRoot());
        encodingInformation += treeDrawing;

        Bundle b = new Bundle();
        // The whole report travels as a single string under the key HuffmanResult.
        b.putString("HuffmanResult",encodingInformation);
        Intent i = new Intent(context, Activity_huffman_result.class);
        i.putExtras(b);
        startActivity(i);
    }

    @Override
    public void onClick(View view) {
        if (view == calButton) {
            calculateHuffman();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huffman_bytable);
        // Screens under 7 inches are locked to portrait; larger ones may rotate.
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        myApp = (Myapp) getApplication();

        setTitle(getString(R.string.huffman_table));
        initViews();
        // Sample rows go in before the adapter is built, so the list opens showing them.
        addDefaultRows();

        adapter = new HuffmanTableAdapter(context, tableData);
        listView.setAdapter(adapter);

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                confirmDeleteRow(position);
                // Returning true consumes the long press so the tap handler below does not also
                // open the edit dialog.
                return true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showEditDialog(position);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_huffman_bytable, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_add:
                showAddDialog();
                return true;
            case R.id.menu_delall:
                confirmDeleteAll();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
