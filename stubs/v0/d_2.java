// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: the listener of picked values, under the name the app's shrunk build gives it.
package v0;

import com.github.mikephil.charting.data.Entry;

public interface d_2 {
    /** an entry was picked */
    void a(Entry entry, s0.d_2 highlight);

    /** nothing is picked */
    void b();
}
