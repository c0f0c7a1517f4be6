package knn;

import android.content.Context;

/**
 * Number of neighbours that vote, 3 unless changed.
 */
public class KnnSetting {
    int k = 3;

    public int getK() {
        return k;
    }

    public void setK(int k) {
        this.k = k;
    }

    public String getDescription(Context context) {
        return "k = " + k;
    }
}
