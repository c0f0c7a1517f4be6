/*
 * Holds the cluster count for the k-means screen and turns it into a label made of the localized
 * no_of_cluster text, " = " and the count.
 */
package kmeans;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

/**
 * Number of clusters for k-means, 3 unless changed.
 */
public class KMeanSetting {
    int clusterCount = 3;

    public int getClusterCount() {
        return clusterCount;
    }

    public void setClusterCount(int clusterCount) {
        this.clusterCount = clusterCount;
    }

    public String describe(Context context) {
        return context.getString(R.string.no_of_cluster) + " = " + clusterCount;
    }
}
