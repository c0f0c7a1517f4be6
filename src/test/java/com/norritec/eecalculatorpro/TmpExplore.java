package com.norritec.eecalculatorpro;

import android.app.Activity;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import com.norritec.act_calculator.Ui;

@RunWith(RobolectricTestRunner.class)
public class TmpExplore {
    void show(Activity a) { ShowScreen.print(a.getWindow().getDecorView(), ""); }
    void click(Activity a, String label) {
        find(a.getWindow().getDecorView(), label).performClick(); ShadowLooper.idleMainLooper();
    }
    android.view.View find(android.view.View v, String label) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(label)) return v;
        if (v instanceof android.view.ViewGroup) for (int i=0;i<((android.view.ViewGroup)v).getChildCount();i++){ android.view.View r=find(((android.view.ViewGroup)v).getChildAt(i),label); if(r!=null) return r;}
        return null;
    }
    @Test public void a() {
        Activity a = Ui.open(com.norritec.act_calculator.melvitec.Activity_delta2_star.class);
        click(a, "Calculate"); System.out.println("-- delta2star: " + Ui.text(a, R.id.tv_result) + " | dialog: " + (ShadowDialog.getLatestDialog()!=null? Ui.dialogText():""));
        a = Ui.open(com.norritec.act_calculator.melvitec.Activity_star2_delta.class);
        click(a, "Calculate"); System.out.println("-- star2delta: " + Ui.text(a, R.id.tv_result) + " | dialog: " + (ShadowDialog.getLatestDialog()!=null? Ui.dialogText():""));
        click(a, "FORMULA");
    }
    @Test public void b() {
        Activity a = Ui.open(com.norritec.act_calculator.obvivo.time.Activity_rc_time_tab.class);
        show(a);
        ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1); ShadowLooper.idleMainLooper();
        show(a);
    }
    @Test public void c() {
        Activity a = Ui.open(com.norritec.act_calculator.star_delta_res.Activity_star_delta_res.class);
        show(a);
        Ui.enter(a, R.id.btn_za, "30", 0);
        System.out.println("-- after za=30"); show(a);
        a = Ui.open(com.norritec.act_calculator.star_delta_cap.Activity_star_delta_cap.class); show(a);
        a = Ui.open(com.norritec.act_calculator.star_delta_ind.Activity_star_delta_ind.class); show(a);
        a = Ui.open(com.norritec.act_calculator.star_delta_complex.Activity_star_delta_complex.class); show(a);
    }
    @Test public void d() {
        Activity a = Ui.open(com.norritec.act_calculator_adv.act_key_detection_adc.Activity_key_detection_adc.class); show(a);
        a.findViewById(R.id.btn_cal).performClick(); show(a);
        a = Ui.open(com.norritec.act_calculator_adv.act_mtbf.Activity_mtbf.class); show(a);
        a = Ui.open(com.norritec.act_calculator_adv.act_radar_range.Activity_radar_range.class); show(a);
        a = Ui.open(com.norritec.act_calculator_adv.act_reliability_graph.Activity_reliability_graph.class); show(a);
        a = Ui.open(com.norritec.act_calculator_adv.act_reliability_system.Activity_reliability_system.class); show(a);
        a = Ui.open(com.norritec.act_calculator_adv.act_two_port_network.Activity_two_port_network.class); show(a);
        a = Ui.open(com.norritec.ee.tolerance.Activity_comp_value.class); click(a, "Calculate"); show(a);
    }
}
