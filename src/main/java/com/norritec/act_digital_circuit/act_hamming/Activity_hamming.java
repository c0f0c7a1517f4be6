/*
 * Lets the user set four data bits, shows the Hamming (7,4) codeword built by HammingCode, and
 * then simulates sending it so received bits can be flipped and the syndrome checked. Data-bit
 * clicks rebuild the codeword and redraw the top row. Transmit copies the codeword into the
 * received word, and each received-bit click redraws that row and the syndrome. Both the received
 * row and the syndrome are compared against the current code, so Transmit must run before any
 * received-bit handling.
 */
package com.norritec.act_digital_circuit.act_hamming;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;

public class Activity_hamming extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    TextView calcP124View;
    TextView syndromeView;
    /**
     * Both arrays hold 8 slots so that codeword positions 1 to 7 index them directly; slot 0 is
     * left empty.
     */
    Button[] parityButtons = new Button[8];
    Button[] rxButtons = new Button[8];
    HammingCode code;
    String bits;
    /**
     * Index 0 is unused; entries 1 to 7 are 0 or 1. The array is filled only by onBtnTransmit.
     */
    int[] received;
    Button btnTransmit;
    boolean transmitted = false;
    final int timeoutMs = 1000;
    final String TAG = "EECAL";

    public void initViews() {
        // ----------------- messages -----------------------------
        int arr1[] = {-1, R.id.btn_p1, R.id.btn_p2, R.id.btn_m1, R.id.btn_p4, R.id.btn_m2, R.id.btn_m3, R.id.btn_m4};
        for (int i = 1; i < 8; i++) {
            parityButtons[i] = (Button) findViewById(arr1[i]);
            parityButtons[i].setOnClickListener(this);
        }
        calcP124View = findViewById(R.id.tv_cal_p124);
        syndromeView = findViewById(R.id.tv_syndrome);

        int arr2[] = {-1, R.id.btn_rx1, R.id.btn_rx2, R.id.btn_rx3, R.id.btn_rx4, R.id.btn_rx5, R.id.btn_rx6, R.id.btn_rx7};
        for (int i = 1; i < 8; i++) {
            rxButtons[i] = (Button) findViewById(arr2[i]);
            rxButtons[i].setOnClickListener(this);
        }

        btnTransmit = findViewById(R.id.btn_transmit);
        btnTransmit.setOnClickListener(this);
        btnTransmit.setText("↓ " + getString(R.string.transmit) + " ↓");

    }

    /**
     * Needed because HammingCode.computeParity XORs results into the parity slots of the array it
     * is given.
     */
    public int[] copyArray(int[] src) {
        int[] newarr = new int[src.length];

        for (int i = 0; i < src.length; i++) {
            newarr[i] = src[i];
        }
        return newarr;
    }

    // flip bit at idx (0-based) and recompute code
    public void onBtnChange_byIdx(int idx) {
        Log.d(TAG, "onBtnChange_byIdx: " + idx);

        // flip bit
        char chcur = bits.charAt(idx);
        char chnew;
        if (chcur == '1') {
            chnew = '0';
        } else {
            chnew = '1';
        }
        // Index 0 to 3 is m1 to m4. For example, idx 1 on "1101" gives "1001".
        bits = bits.substring(0, idx) + chnew + bits.substring(idx + 1);
        Log.d(TAG, "onBtnChange_byIdx: " + bits);

        // compute code again
        code = new HammingCode(bits);

        // Only the top row is redrawn here. The received word keeps its old bits until Transmit is
        // pressed again.
        updateP1P2P4();
    }

    // toggle received bit value (1 or 0)
    public void onBtnChange_rx(int idx) {
        if (received[idx] == 1) {
            received[idx] = 0;
        } else {
            received[idx] = 1;
        }

        updateSyndrDisplay();
    }

    // transmit
    public void onBtnTransmit() {
        int copy[];
        received = new int[8];
        // The codeword array's length is 8 for four data bits, so this loop copies positions 1 to
        // 7.
        copy = code.getCodeword();
        for (int i = 1; i < copy.length; i++) {
            received[i] = copy[i];
            rxButtons[i].setEnabled(true);
        }
        updateSyndrDisplay();
    }

    // update p1, p2, p4 display
    public void updateP1P2P4() {
        int[] arr;

        arr = code.getCodeword();
        for (int i = 1; i < arr.length; i++) {
            parityButtons[i].setText("" + arr[i]);
        }
    }

    // update syndr display
    public void updateSyndrDisplay() {
        String s2, s;
        int[] syn;
        int[] copy;

        int[] cw = code.getCodeword();
        for (int i = 1; i < rxButtons.length; i++) {
            rxButtons[i].setText("" + received[i]);
            // A received bit that differs from the current codeword is drawn in red; matching bits
            // are drawn in white.
            if (cw[i] != received[i]) {                 // text color
                rxButtons[i].setTextColor(0xffff0000);
            } else {
                rxButtons[i].setTextColor(0xffffffff);
            }
        }
        // This works on a copy so the user's received bits are not overwritten by the parity
        // results.
        copy = copyArray(received);
        syn = code.computeParity(copy, code.parityCount);

        s = "s0 = P1 ⊕ m1 ⊕ m2 ⊕ m4 = ";
        s += syn[0] + "\n";
        s += "s1 = P2 ⊕ m1 ⊕ m3 ⊕ m4 = ";
        s += syn[1] + "\n";
        s += "s2 = P4 ⊕ m2 ⊕ m3 ⊕ m4 = ";
        s += syn[2] + "\n";
        if ((syn[2] != 0) || (syn[1] != 0) || (syn[0] != 0)) {
            // The syndrome bits read as a binary position. For example, s2=1, s1=0, s0=1 gives
            // 4+0+1 = 5, which means bit b5 (m2) is wrong.
            int idx = syn[2] * 4 + syn[1] * 2 + syn[0];
            s += getString(R.string.error_bit) + " : b" + idx + "\n";
        }
        syndromeView.setText(s);
    }

    @Override
    public void onClick(View view) {
        // Only data positions 3, 5, 6 and 7 can be flipped. Clicks on p1, p2 and p4 match no
        // branch and do nothing.
        if (view == parityButtons[3])
            onBtnChange_byIdx(0);
        if (view == parityButtons[5])
            onBtnChange_byIdx(1);
        if (view == parityButtons[6])
            onBtnChange_byIdx(2);
        if (view == parityButtons[7])
            onBtnChange_byIdx(3);

        if (view == btnTransmit)
            onBtnTransmit();

        for (int i = 1; i < rxButtons.length; i++) {
            if (view == rxButtons[i])
                onBtnChange_rx(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hamming);

        if (DeviceUtil.getScreenSizeInch(this) >= 7.0) {
            // medium screen - tablet allowed
        } else {
            // small screen, phone, always portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.hamming_7_4_code));
        initViews();
        calcP124View.setText("P1 = m1 ⊕ m2 ⊕ m4\nP2 = m1 ⊕ m3 ⊕ m4\nP4 = m2 ⊕ m3 ⊕ m4\n");
        syndromeView.setText("s0 = P1 ⊕ m1 ⊕ m2 ⊕ m4 \ns1 = P2 ⊕ m1 ⊕ m3 ⊕ m4 \ns2 = P4 ⊕ m2 ⊕ m3 ⊕ m4\n");

        // For "1101", P1 = 1⊕1⊕1 = 1, P2 = 1⊕0⊕1 = 0 and P4 = 1⊕0⊕1 = 0. That makes the codeword 1
        // 0 1 0 1 0 1.
        bits = "1101";
        code = new HammingCode(bits);
        updateP1P2P4();

    }
}
