package com.norritec.eecalculatorpro;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TmpOpenAll {
    @Test
    public void open() throws Exception {
        for (String name : System.getProperty("screens", "").split(",")) {
            try {
                Class<?> cls = Class.forName(name);
                Activity a = Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup().get();
                ShadowLooper.idleMainLooper();
                System.out.println("== OK " + name + ": " + a.getTitle());
                if (System.getProperty("print") != null) ShowScreen.print(a.getWindow().getDecorView(), "");
            } catch (Throwable t) {
                System.out.println("== FAIL " + name + ": " + t);
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                StackTraceElement[] st = c.getStackTrace();
                int k=0; for (int i = 0; i < st.length && k < 25; i++) { String x = st[i].toString(); if (x.contains("norritec") || x.contains("AdapterView") || x.contains("Spinner") || x.contains("onItem") || i < 4) { System.out.println("     at " + x); k++; } }
                if (c != t) System.out.println("   cause: " + c);
            }
        }
    }
}
