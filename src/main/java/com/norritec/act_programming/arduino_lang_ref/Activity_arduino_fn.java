/*
 * Builds a screen listing reference pages for programming-language functions, grouped into
 * sections, and opens a web view for the tapped entry. onCreate inflates the layout, finds the
 * ListView, fills the shared items list through addAllFunctions, then hands that list to
 * FunctionListAdapter and sends clicks to openItem. Each add method creates a FunctionSection
 * tagged with the current list size and then appends its entries, so the call order fixes where
 * each section starts. openItem needs network access and otherwise stops with a message dialog.
 */
package com.norritec.act_programming.arduino_lang_ref;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DialogHelper;
import app.util.NumberParser2;

import java.util.ArrayList;

import arduino.ui.FunctionItem;
import arduino.ui.FunctionListAdapter;
import arduino.ui.FunctionSection;

public class Activity_arduino_fn extends MyLangCompat {
    ListView listView;
    FunctionListAdapter adapter;
    /**
     * Holds the activity itself so the click listener and the helper calls can be given a Context.
     */
    Context context = this;
    /**
     * Shared, ordered list of entries. The add methods fill it, the adapter reads it and openItem
     * indexes it. Nothing ever clears it.
     */
    ArrayList<FunctionItem> items = new ArrayList<>();

    /**
     * Must run after setContentView, because lv is looked up in the inflated layout and would come
     * back null before that.
     */
    public void initListView() {
        listView = (ListView) findViewById(R.id.lv);
    }

    /**
     * Turns a tapped row into a web view launch. pos is used unchanged as an index into items, so
     * rows and items must share the same order with no extra rows. An out-of-range pos throws
     * IndexOutOfBoundsException.
     */
    public void openItem(int pos) {
        // With no network, the dialog is shown and the method returns before reading items, so
        // nothing is launched.
        if (NumberParser2.isInternetAvailable(context) == false) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.No_internet));
            return;
        }
        FunctionItem item = items.get(pos);
        Bundle myBundle = new Bundle();
        myBundle.putString("Title", item.name);
        String html = item.description;
        // The same description string goes under both the html and html_dark keys, so both carry
        // identical content.
        myBundle.putString("html", html);
        myBundle.putString("html_dark", html);
        // html_src 1: the page is loaded from the online URL
        myBundle.putInt("html_src", 1);

        Intent myIntent = new Intent(context, Activity_webview.class);
        myIntent.putExtras(myBundle);
        startActivity(myIntent);

    }

    void addAdvancedIoFunctions() {
        // items.size() here is the index the section's first entry will take. With the order in
        // addAllFunctions that is 6, after three digital and three analog entries, so these six
        // entries fill 6 to 11.
        FunctionSection section = new FunctionSection("Advanced I/O", items.size());
        items.add(new FunctionItem("noTone", section, "https://www.arduino.cc/reference/en/language/functions/advanced-io/notone/"));
        items.add(new FunctionItem("pulseIn", section, "https://www.arduino.cc/reference/en/language/functions/advanced-io/pulsein/"));
        items.add(new FunctionItem("pulseInLong", section, "https://www.arduino.cc/reference/en/language/functions/advanced-io/pulseinlong/"));
        items.add(new FunctionItem("shiftIn", section, "https://www.arduino.cc/reference/en/language/functions/advanced-io/shiftin/"));
        items.add(new FunctionItem("shiftOut", section, "https://www.arduino.cc/reference/en/language/functions/advanced-io/shiftout/"));
        items.add(new FunctionItem("tone", section, "https://www.arduino.cc/reference/en/language/functions/advanced-io/tone/"));
    }

    void addAnalogIoFunctions() {
        // Starts at index 3, right after the three digital entries, and fills 3 to 5.
        FunctionSection section = new FunctionSection("Analog I/O", items.size());
        items.add(new FunctionItem("analogRead", section, "https://www.arduino.cc/reference/en/language/functions/analog-io/analogread/"));
        items.add(new FunctionItem("analogReference", section, "https://www.arduino.cc/reference/en/language/functions/analog-io/analogreference/"));
        items.add(new FunctionItem("analogWrite", section, "https://www.arduino.cc/reference/en/language/functions/analog-io/analogwrite/"));
    }

    /**
     * The order here sets each section's starting index, because each method reads items.size()
     * before appending: Digital I/O 0, Analog I/O 3, Advanced I/O 6, Time 12, Math 16, Characters
     * 27, Random 40, Bits and Bytes 42, Interrupts 49 and Communication 53, for 55 entries in all.
     * It only appends, so a second call would duplicate every section and entry.
     */
    void addAllFunctions() {
        addDigitalIoFunctions();
        addAnalogIoFunctions();
        addAdvancedIoFunctions();
        addTimeFunctions();
        addMathFunctions();
        addCharacterFunctions();
        addRandomFunctions();
        addBitsAndBytesFunctions();
        addInterruptFunctions();
        addCommunicationFunctions();
    }

    void addBitsAndBytesFunctions() {
        // Starts at index 42, after Random's two entries at 40 and 41, and fills 42 to 48.
        FunctionSection section = new FunctionSection(" Bits and Bytes", items.size());
        items.add(new FunctionItem("bit", section, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/bit/"));
        items.add(new FunctionItem("bitClear", section, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/bitclear/"));
        items.add(new FunctionItem("bitRead", section, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/bitread/"));
        items.add(new FunctionItem("bitSet", section, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/bitset/"));
        items.add(new FunctionItem("bitWrite", section, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/bitwrite/"));
        items.add(new FunctionItem("highByte", section, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/highbyte/"));
        items.add(new FunctionItem("lowByte", section, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/lowbyte/"));
    }

    void addCharacterFunctions() {
        // Thirteen entries, filling indexes 27 to 39.
        FunctionSection section = new FunctionSection("Characters", items.size());
        items.add(new FunctionItem("isAlpha", section, "https://www.arduino.cc/reference/en/language/functions/characters/isalpha/"));
        items.add(new FunctionItem("isAlphaNumeric", section, "https://www.arduino.cc/reference/en/language/functions/characters/isalphanumeric/"));
        items.add(new FunctionItem("isAscii", section, "https://www.arduino.cc/reference/en/language/functions/characters/isascii/"));
        items.add(new FunctionItem("isControl", section, "https://www.arduino.cc/reference/en/language/functions/characters/iscontrol/"));
        items.add(new FunctionItem("isDigit", section, "https://www.arduino.cc/reference/en/language/functions/characters/isdigit/"));
        items.add(new FunctionItem("isGraph", section, "https://www.arduino.cc/reference/en/language/functions/characters/isgraph/"));
        items.add(new FunctionItem("isHexadecimalDigit", section, "https://www.arduino.cc/reference/en/language/functions/characters/ishexadecimaldigit/"));
        items.add(new FunctionItem("isLowerCase", section, "https://www.arduino.cc/reference/en/language/functions/characters/islowercase/"));
        items.add(new FunctionItem("isPrintable", section, "https://www.arduino.cc/reference/en/language/functions/characters/isprintable/"));
        items.add(new FunctionItem("isPunct", section, "https://www.arduino.cc/reference/en/language/functions/characters/ispunct/"));
        items.add(new FunctionItem("isSpace", section, "https://www.arduino.cc/reference/en/language/functions/characters/isspace/"));
        items.add(new FunctionItem("isUpperCase", section, "https://www.arduino.cc/reference/en/language/functions/characters/isuppercase/"));
        items.add(new FunctionItem("isWhitespace", section, "https://www.arduino.cc/reference/en/language/functions/characters/iswhitespace/"));
    }

    void addCommunicationFunctions() {
        // Last section, so its two entries take the final indexes, 53 and 54.
        FunctionSection section = new FunctionSection("Communication", items.size());
        items.add(new FunctionItem("Serial", section, "https://www.arduino.cc/reference/en/language/functions/communication/serial/"));
        items.add(new FunctionItem("stream", section, "https://www.arduino.cc/reference/en/language/functions/communication/stream/"));

    }

    void addDigitalIoFunctions() {
        // Runs first, so the section index is 0 and its entries take 0 to 2.
        FunctionSection section = new FunctionSection("Digital I/O", items.size());
        items.add(new FunctionItem("digitalRead", section, "https://www.arduino.cc/reference/en/language/functions/digital-io/digitalread/"));
        items.add(new FunctionItem("digitalWrite", section, "https://www.arduino.cc/reference/en/language/functions/digital-io/digitalwrite/"));
        items.add(new FunctionItem("pinMode", section, "https://www.arduino.cc/reference/en/language/functions/digital-io/pinmode/"));
    }

    void addInterruptFunctions() {
        // Starts at 49, after the seven bit and byte entries, and fills 49 to 52.
        FunctionSection section = new FunctionSection("Interrupts", items.size());
        items.add(new FunctionItem("attachInterrupt", section, "https://www.arduino.cc/reference/en/language/functions/external-interrupts/attachinterrupt/"));
        items.add(new FunctionItem("detachInterrupt", section, "https://www.arduino.cc/reference/en/language/functions/external-interrupts/detachinterrupt/"));
        items.add(new FunctionItem("interrupts", section, "https://www.arduino.cc/reference/en/language/functions/interrupts/interrupts/"));
        items.add(new FunctionItem("noInterrupts", section, "https://www.arduino.cc/reference/en/language/functions/interrupts/nointerrupts/"));
    }

    void addMathFunctions() {
        // The trigonometry entries sit in this section too, so its eleven entries span 16 to 26.
        FunctionSection section = new FunctionSection("Math", items.size());
        items.add(new FunctionItem("abs", section, "https://www.arduino.cc/reference/en/language/functions/math/abs/"));
        items.add(new FunctionItem("constrain", section, "https://www.arduino.cc/reference/en/language/functions/math/constrain/"));
        items.add(new FunctionItem("map", section, "https://www.arduino.cc/reference/en/language/functions/math/map/"));
        items.add(new FunctionItem("max", section, "https://www.arduino.cc/reference/en/language/functions/math/max/"));
        items.add(new FunctionItem("min", section, "https://www.arduino.cc/reference/en/language/functions/math/min/"));
        items.add(new FunctionItem("pow", section, "https://www.arduino.cc/reference/en/language/functions/math/pow/"));
        items.add(new FunctionItem("sq", section, "https://www.arduino.cc/reference/en/language/functions/math/sq/"));
        items.add(new FunctionItem("sqrt", section, "https://www.arduino.cc/reference/en/language/functions/math/sqrt/"));
        items.add(new FunctionItem("cos", section, "https://www.arduino.cc/reference/en/language/functions/trigonometry/cos/"));
        items.add(new FunctionItem("sin", section, "https://www.arduino.cc/reference/en/language/functions/trigonometry/sin/"));
        items.add(new FunctionItem("tan", section, "https://www.arduino.cc/reference/en/language/functions/trigonometry/tan/"));
    }

    void addRandomFunctions() {
        // Starts at 40, right after the thirteen character entries.
        FunctionSection section = new FunctionSection("Random", items.size());
        items.add(new FunctionItem("random", section, "https://www.arduino.cc/reference/en/language/functions/random-numbers/random/"));
        items.add(new FunctionItem("randomSeed", section, "https://www.arduino.cc/reference/en/language/functions/random-numbers/randomseed/"));
    }

    void addTimeFunctions() {
        // Starts at 12, after the six advanced I/O entries, and fills 12 to 15.
        FunctionSection section = new FunctionSection("Time", items.size());
        items.add(new FunctionItem("delay", section, "https://www.arduino.cc/reference/en/language/functions/time/delay/"));
        items.add(new FunctionItem("delayMicroseconds", section, "https://www.arduino.cc/reference/en/language/functions/time/delaymicroseconds/"));
        items.add(new FunctionItem("micros", section, "https://www.arduino.cc/reference/en/language/functions/time/micros/"));
        items.add(new FunctionItem("millis", section, "https://www.arduino.cc/reference/en/language/functions/time/millis/"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initListView, which looks up lv in it.
        setContentView(R.layout.activity_arduino_fn);

        setTitle(getString(R.string.arduino_lang_ref));
        initListView();

        // Items are loaded before the adapter is built, so the adapter receives the full 55-entry
        // list.
        addAllFunctions();
        adapter = new FunctionListAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position goes straight to openItem as the items index, and id is ignored.
                openItem(position);
            }
        });

    }
}
