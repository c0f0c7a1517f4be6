/*
 * Searches for pairs of standard component values whose combination comes within 1% of a
 * user-entered target, for resistors, inductors or capacitors, and lists each pair with its
 * combined value and percent error. The checked mode radio selects the visible input row, the
 * calcXxxCandidates method OnBtnCalculate_Click runs after a range check, and the topic saveToFile
 * writes. Results live in the static resultList, which ResultAdapter displays and CsvExporter
 * writes, and every calculation clears it first. OnBtnSave_Click launches fileManager_activity,
 * and onActivityResult hands the chosen name to saveToFile. onCreateView fixes the mode to L and
 * hides the radio group.
 */
package app.inductor.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.export.CsvExporter;
import app.export.UnitFormatter;
import app.rlc.HeaderAdapter;
import app.rlc.HeaderItem;
import app.rlc.ResultAdapter;
import app.rlc.ResultRow;
import app.util.AppState;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class SeriesCompFragment extends Fragment {
    Myapp app;

    EditText etR, etC, etL;
    ListView lvMain, lvHeader;
    Spinner spinnerR, spinnerC, spinnerL;
    RadioGroup rgMode;
    Button btnClear, btnCalculate;
    ImageButton btnSave;
    LinearLayout layoutR, layoutC, layoutL;

    /**
     * Multipliers indexed by spinner position: entering 38 with index 1 selected gives 38 × 1000 =
     * 38000 Ω, 38 × 1e-9 = 3.8e-8 F, or 38 × 1e-6 = 3.8e-5 H.
     */
    double[] resistanceUnits = {1, 1000, 1000000};
    double[] capacitanceUnits = {0.000001, 0.000000001, 0.000000000001};
    double[] inductanceUnits = {0.001, 0.000001, 0.000000001};

    final int DEFAULT_MODE = 1;

    public ArrayList<HeaderItem> items = new ArrayList<HeaderItem>();
    /**
     * Static, so one list is shared by every instance of this fragment and outlives its view;
     * clearResults empties it for all of them.
     */
    public static ArrayList<ResultRow> resultList = new ArrayList<>();
    HeaderAdapter headerAdapter;
    ResultAdapter resultAdapter;

    final int MODE_R = 0;
    final int MODE_L = 1;
    final int MODE_C = 2;
    final int MODE_RSERIES = 3;
    final int MODE_LSERIES = 4;
    final int MODE_CSERIES = 5;

    /**
     * Each listener compares the clicked view with stored fields and does nothing for a view that
     * matches none of them; the handlers receive null instead of the view.
     */
    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ImageButton ibtn = (ImageButton) view;
            if (ibtn.equals(btnSave)) {
                OnBtnSave_Click(null);
            }
        }
    };
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Button btn = (Button) view;
            if (btn.equals(btnClear)) {
                OnBtnClear_Click(null);
            } else if (btn.equals(btnCalculate)) {
                OnBtnCalculate_Click(null);
            }
        }
    };


    /**
     * 電容器計算主處理流程
     */
    public void calcCapacitorCandidates() {
        Context ctx = getActivity();
        clearResults();

        double target = getCapacitance();
        double Ra = UnitFormatter.ceilCapacitorStandard(target);
        boolean bProLimit;

        while (true) {
            // Series capacitors combine by reciprocals, 1/C = 1/Ca + 1/Cb, so the exact partner
            // for Ra is 1/(1/target − 1/Ra); for a 38 nF target and Ra of 47 nF that is 38·47/9 ≈
            // 198.4 nF, which is then snapped to a standard value.
            double Rb = UnitFormatter.nearestCapacitorStandard(1.0 / (1.0 / target - 1.0 / Ra));
            double Rseries = 1.0 / (1.0 / Ra + 1.0 / Rb);

            // Signed percent error of the pair; a 38.2 nF combination for a 38 nF target gives
            // (0.2/38)·100 ≈ +0.53, which passes the check below and is shown as +0.5 %.
            double dc = (Rseries - target) / target * 100.0;
            if (Math.abs(dc) < 1.0) {
                ResultRow row = new ResultRow();

                row.setRa(Ra, UnitFormatter.formatCapacitanceDetailed(Ra, false,0));
                row.setRb(Rb, UnitFormatter.formatCapacitanceDetailed(Rb,false,0));

                row.setFreq(Rseries, UnitFormatter.formatCapacitanceDetailed(Rseries,true,4));
                row.setDc(dc, String.format(Locale.getDefault(), "%+.1f %%", dc));
                addResult(row);

                // Without a Pro license the loop ends as soon as the tenth row is added; rows are
                // added one at a time, so the count reaches exactly 10, the same value
                // OnBtnCalculate_Click tests to show the lite-limit dialog.
                int nRow = getResultCount();
                bProLimit = LicenseCheck.isProEnable(app);
                if (bProLimit == false) {
                    if (nRow == 10) {
                        break;
                    }
                }
            }

            // Ra advances by feeding the current value back into ceilCapacitorStandard; the loop
            // ends when that call returns its input unchanged, which is the only exit for Pro
            // users.
            double nextRa = UnitFormatter.ceilCapacitorStandard(Ra);
            if (Ra == nextRa) {
                break;
            }
            Ra = nextRa;
        }
    }

    /**
     * 電感器計算主處理流程
     */
    public void calcInductorCandidates() {
        Context ctx = getActivity();
        clearResults();

        double target = getInductance();
        // With the default 38 in µH the target is 3.8e-5 H; Lb then takes the standard value
        // nearest the remainder, e.g. nearest 5 µH if La were 33 µH.
        double La = UnitFormatter.floorInductorStandard(target);
        boolean bProLimit;

        while (true) {
            // 電感串聯：L_series = L1 + L2，需要找 L2 = target - L1
            double Lb = UnitFormatter.nearestInductorStandard(target - La);
            double Lseries = La + Lb;

            double dc = (Lseries - target) / target * 100.0;
            if (Math.abs(dc) < 1.0) {
                ResultRow row = new ResultRow();

                row.setRa(La, UnitFormatter.formatInductanceDetailed(La, false,0));
                row.setRb(Lb, UnitFormatter.formatInductanceDetailed(Lb,false,0));
                row.setFreq(Lseries, UnitFormatter.formatInductanceDetailed(Lseries,true,4));
                row.setDc(dc, String.format(Locale.getDefault(), "%+.1f %%", dc));
                addResult(row);

                int nRow = getResultCount();
                bProLimit = LicenseCheck.isProEnable(app);
                if (bProLimit == false) {
                    if (nRow == 10) {
                        break;
                    }
                }
            }

            // Same walk as the capacitor loop but through floorInductorStandard; it stops when a
            // call returns La itself or, without Pro, at ten rows.
            double nextLa = UnitFormatter.floorInductorStandard(La);
            if (La == nextLa) {
                break;
            }
            La = nextLa;
        }
    }

    /**
     * 電阻器計算主處理流程
     * 【功能】
     * 1. 從標準電阻值清單中逐一組合兩顆，計算串聯等效阻值。
     * 2. 計算串聯等效阻值與目標阻值的誤差百分比。
     * 3. 只記錄誤差小於 1% 的組合，並依序加入 resultList。
     * 4. 若使用者為精簡版，則最多只顯示 10 筆，達到上限後終止。
     * <p>
     * 【運作流程】
     * 1. 取得目前指定的電阻目標值。
     * 2. 由目標值取得第一顆標準電阻，計算 R2。
     * 3. 將兩顆標準電阻串聯，計算總阻值。
     * 4. 計算總阻值與目標值之間的誤差百分比。
     * 5. 只保留誤差在 ±1% 以內的組合。
     * 6. 重複迴圈直到：
     * - 下一顆標準值與目前相同
     * - 使用者為精簡版且已滿 10 筆
     */
    public void calcResistorCandidates() {
        Context ctx = getActivity();
        clearResults();   // 清空舊資料

        double target = getResistance();     // 目標阻值
        double Ra = UnitFormatter.floorResistorStandard(target);  // 第一顆標準電阻
        boolean bProLimit;

        // 無限迴圈，直到達到終止條件才 break
        for (;;) {
            // Series resistances add, so the partner is just the remainder: a 12300 Ω target with
            // Ra of 10000 Ω asks for the standard value nearest 2300 Ω.
            double Rb = UnitFormatter.nearestResistorStandard(target - Ra);   // 第二顆
            double Rseries = Ra + Rb;                             // 串聯總阻值
            double dc = (Rseries - target) / target * 100.0;      // 與目標之誤差百分比

            // 只記錄誤差 < 1% 的結果
            if (Math.abs(dc) < 1.0) {
                ResultRow row = new ResultRow();

                // 把數值與格式化字串寫入 ResultRow
                row.setRa(Ra, UnitFormatter.formatResistanceDetailed(Ra,false,0));
                row.setRb(Rb, UnitFormatter.formatResistanceDetailed(Rb,false,0));
                row.setFreq(Rseries, UnitFormatter.formatResistanceDetailed(Rseries,true,4));
                row.setDc(dc, String.format(Locale.getDefault(), "%+.1f %%", dc));
                addResult(row);

                // 精簡版最多 10 筆
                int nRow = getResultCount();
                bProLimit = LicenseCheck.isProEnable(app);
                if (bProLimit == false) {
                    if (nRow == 10) break;
                }
            }

            // 取得下一顆標準值，若無法再變動就離開
            double nextRa = UnitFormatter.floorResistorStandard(Ra);
            if (Ra == nextRa) break;

            Ra = nextRa;  // 換到下一顆標準值
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_ind_series_comp, null);
        // app must be set before any calculation, because each candidate loop and
        // OnBtnCalculate_Click pass it to LicenseCheck.
        app = (Myapp) getActivity().getApplication();
        initViews(v);
        updateLayoutVisibility();

        // initViews has already created both adapters, which the mode listener uses; if rad_L was
        // not already checked, this fires that listener, which shows only the L row, updates the
        // header mode and clears results. Hiding the group afterwards keeps the fragment in L
        // mode.
        rgMode.check(R.id.rad_L);
        rgMode.setVisibility(View.GONE);
        return v;
    }

    /**
     * 初始化所有 UI 控制項
     * <p>
     * 【功能】
     * 1. 綁定 View（bindViews）
     * 2. 設定預設值
     * 3. 建立並套用 Adapter 到 lvHeader / lvMain
     * 4. 設定按鈕事件（保存、清除、計算）
     */
    public void initViews(View v) {
        FragmentActivity ctx = getActivity();

        // 綁定所有必要 UI
        bindViews(v);

        // 預設值
        etR.setText(String.format(Locale.getDefault(), "%f", 12.3));
        // With spinner index 1 (kΩ) the resistance text from %f, 12.3 with six decimals in the
        // default locale, means 12300 Ω; the C and L defaults of 38 likewise mean 38 nF and 38 µH.
        spinnerR.setSelection(1);

        etC.setText("38");
        spinnerC.setSelection(1);

        etL.setText("38");
        spinnerL.setSelection(1);

        // 表頭 ListView（header）
        headerAdapter = new HeaderAdapter(ctx, false, items, rgMode.getCheckedRadioButtonId());
        // The header adapter receives the radio id checked at this moment, before onCreateView
        // checks rad_L; later ids reach it through setMode in the mode listener.
        lvHeader.setAdapter(headerAdapter);

        // 主結果 ListView
        resultAdapter = new ResultAdapter(ctx, resultList);
        // Calculations change resultList and then call resultAdapter.notifyDataSetChanged so this
        // ListView redraws.
        lvMain.setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();

        // 儲存按鈕
        btnSave.setOnClickListener(saveClickListener);

        // Clear / Calculate 按鈕
        btnClear.setOnClickListener(buttonClickListener);
        btnCalculate.setOnClickListener(buttonClickListener);
    }

    /**
     * 綁定 Fragment 內所有 View
     * <p>
     * 【功能】
     * 1. 將 EditText / Spinner / ListView / Buttons / RadioGroup / Layout 全部取出
     * 2. 執行一次，作為後續所有操作的 View 來源
     */
    public void bindViews(View v) {
        // Resistor
        etR = v.findViewById(R.id.et_R);
        spinnerR = v.findViewById(R.id.spinner_R);

        // Capacitor
        etC = v.findViewById(R.id.et_C);
        spinnerC = v.findViewById(R.id.spinner_C);

        // Inductor
        etL = v.findViewById(R.id.et_L);
        spinnerL = v.findViewById(R.id.spinner_L);

        // Mode
        rgMode = v.findViewById(R.id.radioGroup_LRC);
        layoutR = v.findViewById(R.id.Layout_R);
        layoutC = v.findViewById(R.id.Layout_C);
        layoutL = v.findViewById(R.id.Layout_L);

        // 結果顯示
        lvMain = v.findViewById(R.id.lv_main);
        lvHeader = v.findViewById(R.id.lv_header);

        // 按鈕
        btnClear = v.findViewById(R.id.btn_clear);
        btnCalculate = v.findViewById(R.id.btn_calculate);
        btnSave = v.findViewById(R.id.ibtn_save);

        // Radio 改變事件
        rgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Relies on initViews having created headerAdapter and resultAdapter, which happens
            // after bindViews returns, so a mode change must not be triggered before then.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 改變 R/C/L 的 UI 顯示
                updateLayoutVisibility();

                // 更新 Header
                headerAdapter.setMode(rgMode.getCheckedRadioButtonId());
                headerAdapter.notifyDataSetChanged();

                // 清除舊結果
                clearResults();
                resultAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 取得目前 R 輸入的阻值（含單位）
     * <p>
     * 【功能】將輸入欄位的值乘上所選單位的乘數，得到真實阻值。
     * <p>
     * 【運作流程】
     * 1. 從 etR 取得文字 → 轉為 double
     * 2. 取得 spinnerR 選定的單位索引
     * 3. 用 resistanceUnits 對應倍率（Ω / kΩ / MΩ）
     * 4. 回傳乘算後的實際阻值
     */
    public double getResistance() {
        String s = etR.getText().toString();
        double k = NumberParser2.parseOrDefault(s,0);
        int unit_index = spinnerR.getSelectedItemPosition();    // 0=Ohm, 1=KOhm, 2=MOhm
        // unit_index must be 0 to 2 to index resistanceUnits; with 4.7 entered and kΩ selected
        // this returns 4700. A result of 0 is rejected by the range check in OnBtnCalculate_Click.
        return k * resistanceUnits[unit_index];
    }

    /**
     * 取得目前 C（電容）輸入值（含單位）
     * <p>
     * 【功能】
     * 將輸入的數值乘上所選單位（μF、nF、pF）的倍率，轉換成 Farad。
     * <p>
     * 【運作流程】
     * 1. 從 etC 取得字串，並轉為 double
     * 2. 取得 spinnerC 選定的單位索引
     * 3. 查詢 capacitanceUnits 的乘數（例如 μF → 1e-6）
     * 4. 回傳最終電容值（單位：Farad）
     */
    public double getCapacitance() {
        String s = etC.getText().toString();
        double k = NumberParser2.parseOrDefault(s,0);
        int unit_index = spinnerC.getSelectedItemPosition();  // μF / nF / pF
        // With 38 entered and index 1 selected this returns 38 × 1e-9 = 3.8e-8 F.
        return k * capacitanceUnits[unit_index];
    }

    /**
     * 取得目前 L（電感）輸入值（含單位）
     * <p>
     * 【功能】
     * 將輸入的電感值乘上所選單位（mH、μH、nH）的倍率，轉換成 Henry。
     * <p>
     * 【運作流程】
     * 1. 從 etL 取得字串 → 轉換成 double
     * 2. 取得 spinnerL 選定的單位索引
     * 3. 查詢 inductanceUnits 的倍率
     * 4. 回傳實際電感值（單位：Henry）
     */
    public double getInductance() {
        String s = etL.getText().toString();
        double k = NumberParser2.parseOrDefault(s,0);
        int unit_index = spinnerL.getSelectedItemPosition();  // mH / μH / nH
        // With 38 entered and index 1 selected this returns 38 × 1e-6 = 3.8e-5 H.
        return k * inductanceUnits[unit_index];
    }

    /**
     * 依照使用者選取的模式（R/L/C），顯示對應的輸入欄位與單位選單。
     */
    public void updateLayoutVisibility() {
        // With no radio checked (-1) no branch runs and all three rows keep their current
        // visibility.
        int id = rgMode.getCheckedRadioButtonId();
        if (id == R.id.rad_R) {    // R 模式：顯示 R 輸入框，隱藏 L/C
            layoutR.setVisibility(View.VISIBLE);
            layoutC.setVisibility(View.GONE);
            layoutL.setVisibility(View.GONE);
        } else if (id == R.id.rad_L) {    // L 模式：顯示 L 輸入框，隱藏 R/C
            layoutR.setVisibility(View.GONE);
            layoutC.setVisibility(View.GONE);
            layoutL.setVisibility(View.VISIBLE);
        } else if (id == R.id.rad_C) {    // C 模式：顯示 C 輸入框，隱藏 R/L
            layoutR.setVisibility(View.GONE);
            layoutC.setVisibility(View.VISIBLE);
            layoutL.setVisibility(View.GONE);
        }
    }

    // Clear 按鈕事件 → 清除輸入欄位與表格資料
    public void OnBtnClear_Click(View v) {
        // Only the input of the current mode is emptied; the other two inputs keep their text.
        int id = rgMode.getCheckedRadioButtonId();
        if (id == R.id.rad_R) {
            etR.setText("");
        } else if (id == R.id.rad_L) {
            etL.setText("");
        } else if (id == R.id.rad_C) {
            etC.setText("");
        }
        clearResults();
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Calculate 按鈕：執行計算流程
     * 【功能】
     * 依目前 mode（R/L/C）呼叫對應的計算方法，並自動檢查輸入範圍與結果數量。
     * 結果會透過 ResultAdapter → ListView 顯示。
     * 【運作流程】
     * 1. 取得 activity context
     * 2. 取得目前輸入的 R / C / L 值
     * 3. 驗證輸入範圍是否合法
     * 4. 呼叫 calcXXXCandidates() 產生所有組合結果
     * 5. 檢查是否有產生結果（若無則顯示提示）
     * 6. 檢查是否已達精簡版限制（最多 10 筆 → 顯示對話框）
     * 7. 通知 ResultAdapter 重新整理畫面
     */
    public void OnBtnCalculate_Click(View v) {
        NumberParser2.hideKeyboard(getActivity());
        final FragmentActivity ctx = getActivity();
        boolean bProLimit;
        double k;
        clearResults();  // 清空舊資料
        // Clearing and notifying before validation means a rejected input still leaves the table
        // empty.
        resultAdapter.notifyDataSetChanged();

        int id = rgMode.getCheckedRadioButtonId();

        // R 模式：計算電阻可能組合
        if (id == R.id.rad_R) {
            // Both bounds are inclusive, so exactly 1 Ω or 10 MΩ is accepted.
            k = getResistance();
            // 電阻輸入範圍檢查：1Ω ~ 10MΩ
            if (k < 1 || k > 10000000) {
                Toast.makeText(ctx, "Resistance range 1\u03a9 ~ 10M\u03a9", Toast.LENGTH_SHORT).show();
                return;
            }
            calcResistorCandidates();   // 呼叫可能組合演算法
        }

        // L 模式：計算電感可能組合
        else if (id == R.id.rad_L) {
            // 1e-9 H and 1 H themselves are accepted; the default 3.8e-5 H lies inside.
            k = getInductance();
            // 電感輸入範圍檢查：1nH ~ 1H
            if (k < 0.000000001 || k > 1) {
                Toast.makeText(ctx, "Inductance range 1 nH ~ 1 H", Toast.LENGTH_SHORT).show();
                return;
            }
            calcInductorCandidates();    // 呼叫可能組合演算法
        }

        // C 模式：計算電容可能組合
        else if (id == R.id.rad_C) {
            // Bounds 1e-12 F and 0.01 F are inclusive; the default 3.8e-8 F lies inside.
            k = getCapacitance();
            // 電容輸入範圍檢查：1pF ~ 10000μF
            if (k < 0.000000000001 || k > 0.01) {
                Toast.makeText(ctx, "Capacitance range 1 pF ~ 10000 uF", Toast.LENGTH_SHORT).show();
                return;
            }
            calcCapacitorCandidates();   // 呼叫可能組合演算法
        }

        // 檢查是否有產生結果
        int nRow = getResultCount();
        // With no radio checked no branch above runs, the list stays empty and this toast appears.
        if (nRow == 0) {
            Toast.makeText(ctx, getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
        }

        // 精簡版只能顯示最多 10 筆
        bProLimit = LicenseCheck.isProEnable(app);
        // For non-Pro users a count of exactly 10 means a candidate loop stopped at its cap, so
        // the limit dialog is shown; a search that ends naturally with exactly 10 rows also shows
        // it.
        if (bProLimit == false) {
            if (nRow == 10) {
                DialogHelper.showLiteLimitDialog(ctx);
            }
        }

        // 通知 UI 資料更新
        resultAdapter.notifyDataSetChanged();
    }

    // Save 按鈕 → 叫出檔案管理器讓使用者選擇儲存位置與檔名
    public void OnBtnSave_Click(View view) {
        final FragmentActivity ctx = getActivity();
        int nRow = getResultCount();
        // Request code 1 is the value onActivityResult checks before it saves.
        int nRequestCode = 1;

        // 無資料可存
        if (nRow == 0) {
            DialogHelper.showMessageDialog(ctx, getString(R.string.app_name), getString(R.string.NO_DATA_TO_SAVE));
            return;
        }

        // 開啟 fileManager_activity
        Intent intent = new Intent(ctx, fileManager_activity.class);
        Bundle b = new Bundle();
        b.putInt("TYPE", 1);
        b.putString("FILTER", "csv");

        // 如果有上次儲存過的檔案，直接使用
        String szLastFileName = AppState.getInstance().getLastFilename();

        // An empty stored name offers the share directory with FLAG 1; otherwise the last saved
        // file name is offered with FLAG 0.
        if (szLastFileName.length() == 0) {
            // 預設路徑
            String szDefFileOrPath = AppState.getInstance().getShareDirectory(ctx, getActivity());
            b.putString("DEF_FILE_OR_PATH", szDefFileOrPath);
            b.putInt("FLAG", 1);
        } else {
            b.putString("DEF_FILE_OR_PATH", szLastFileName);
            b.putInt("FLAG", 0);
        }

        intent.putExtras(b);
        // The chosen name returns later through onActivityResult, not from this call.
        startActivityForResult(intent, nRequestCode);
    }

    /**
     * 將目前的 resultList 內容儲存為 CSV 檔案。
     */
    public void saveToFile(String szFileName) {
        final Context ctx = getActivity();
        String szTopic = "";
        int error;
        // The exporter receives 0 for R, 1 for C and 2 for L; with no radio checked it stays 0 and
        // the topic stays empty.
        int iSaveType = 0;

        // 根據目前模式產生不同的主題字串
        int id = rgMode.getCheckedRadioButtonId();
        if (id == R.id.rad_R) {
            iSaveType = 0;
            // The topic reads the input field again at save time, so it reflects any edit made
            // after the last calculation rather than the target the rows were built for.
            double kR = getResistance();
            String szEqValue = UnitFormatter.formatResistanceDetailed(kR, true,3);
            szTopic = getString(R.string.resistors_in_series) + " R eq = " + szEqValue;
        } else if (id == R.id.rad_L) {
            iSaveType = 2;
            double kL = getInductance();
            String szEqValue2 = UnitFormatter.formatInductanceDetailed(kL, true,3);
            szTopic = getString(R.string.inductors_in_series) + " L eq = " + szEqValue2;
        } else if (id == R.id.rad_C) {
            iSaveType = 1;
            double kC = getCapacitance();
            String szEqValue3 = UnitFormatter.formatCapacitanceDetailed(kC,true,3);
            szTopic = getString(R.string.capacitors_in_series) + " C eq = " + szEqValue3;
        }

        boolean bHasGraphInfo = false;
        error = CsvExporter.exportSwitchTable(ctx, app, resultList, szFileName, szTopic,  bHasGraphInfo,iSaveType);
        // Only a 0 result records the name for the next save dialog and shows the completion
        // message; any other value skips both.
        if (error == 0) {
            AppState.getInstance().setLastFilename(szFileName);
            DialogHelper.showMessageDialog(ctx, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }

        Log.i("Savefile", szFileName);
        // The media-scan broadcast is sent whatever the export result, asking the system to index
        // the file at this path.
        File f = new File(szFileName);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(f));
        ctx.sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // A null intent or missing extra becomes an empty name, so returning without a name saves
        // nothing; resultCode is not consulted, and only request code 1 leads to saveToFile.
        String szFileName = imageReturnedIntent == null ? null : imageReturnedIntent.getStringExtra("FILENAME");
        if (szFileName == null) {szFileName = "";}

        if (requestCode == 1) {
            if (!szFileName.equals("")) {
                saveToFile(szFileName);
            }
        }
    }

    /**
     * 將一筆 ResultRow（結果列）加入 resultList。
     *
     * @param row 一組組合的計算結果（Ra、Rb、Rseries、誤差）
     *            <p>
     *            運作流程：
     *            1. 把 row 加入 ArrayList
     */
    public void addResult(ResultRow row) {
        resultList.add(row);
    }

    /**
     * 清除所有已產生的結果。
     * <p>
     * 運作流程：
     * 1. 清空 ArrayList 中所有項目
     * 2. 用於每次重新計算前之初始化
     */
    public void clearResults() {
        // Callers must call resultAdapter.notifyDataSetChanged afterwards for the ListView to
        // update, as OnBtnClear_Click, OnBtnCalculate_Click and the mode listener do.
        resultList.clear();
    }

    /**
     * 取得目前 resultList 中的筆數。
     *
     * @return resultList 的結果數（0 = 無結果）
     */
    public int getResultCount() {
        return resultList.size();
    }


}
