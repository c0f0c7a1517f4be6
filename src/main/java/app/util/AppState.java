package app.util;

import android.app.Activity;
import android.content.Context;

import com.norritec.eecalculatorpro.Myapp;

/**
 * State shared by the screens while the app runs: the E series of standard values for
 * resistors (primary), capacitors (secondary) and inductors (tertiary), and the path of the
 * file last saved or opened.
 */
public class AppState {
    public enum ESeries {e6, e12, e24, e96}

    private static AppState instance;
    private ESeries resistorSeries = ESeries.e24;
    private ESeries capacitorSeries = ESeries.e6;
    private ESeries inductorSeries = ESeries.e12;
    private String lastPath = "";

    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    //region E SERIES
    public ESeries getResistorSeries() {
        return resistorSeries;
    }

    public ESeries getCapacitorSeries() {
        return capacitorSeries;
    }

    public ESeries getInductorSeries() {
        return inductorSeries;
    }

    public void setResistorSeries(ESeries s) {
        resistorSeries = s;
    }

    public void setPrimaryAdapter(ESeries s) {
        setResistorSeries(s);
    }

    public void setPrimarySeries(ESeries s) {
        setResistorSeries(s);
    }

    public void setSeries(ESeries s) {
        setResistorSeries(s);
    }

    public void setCapacitorSeries(ESeries s) {
        capacitorSeries = s;
    }

    public void setSecondaryAdapter(ESeries s) {
        setCapacitorSeries(s);
    }

    public void setSecondarySeries(ESeries s) {
        setCapacitorSeries(s);
    }

    public void setInductorSeries(ESeries s) {
        inductorSeries = s;
    }

    public void setTertiaryAdapter(ESeries s) {
        setInductorSeries(s);
    }

    public void setTertiarySeries(ESeries s) {
        setInductorSeries(s);
    }
    //endregion

    //region FILES
    /**
     * Remembers the file last saved or opened; "" forgets it.
     */
    public void setLastFilename(String path) {
        lastPath = path;
    }

    /**
     * The file last saved or opened, or "" when there is none.
     */
    public String getEmptyText() {
        return lastPath;
    }

    public String getLastFilename() {
        return lastPath;
    }

    /**
     * The folder where the app saves the files it shares.
     */
    public String getShareDirectory(Context context, Activity activity) {
        return ((Myapp) activity.getApplication()).getSharePath();
    }

    public String getDefaultSavePath(Context context, Activity activity) {
        return getShareDirectory(context, activity);
    }
    //endregion
}
