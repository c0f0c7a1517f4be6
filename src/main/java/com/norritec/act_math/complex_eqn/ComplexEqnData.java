/*
 * Describes one entry of the complex equation menu: its icon, title, target activity and the size
 * of the equation system. createItems builds a fixed list of four entries, each opening
 * Activity_complex_eqn with a matDim of 2 to 5. The class is Parcelable, writing and reading its
 * fields in one fixed order.
 */
package com.norritec.act_math.complex_eqn;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.act_math.complex_eqn.equation.Activity_complex_eqn;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class ComplexEqnData implements Parcelable {
    public int position;
    public int iconRes;
    public String title;
    public boolean unlocked;
    public Class<?> activityClass = null;
    public boolean featured;
    public int matDim;


    /**
     * Entries start locked and not featured; matDim stays 0 until withMatDim sets it.
     */
    public ComplexEqnData(int position, int iconRes, String title, Class<?> cls) {
        this.position = position;
        this.iconRes = iconRes;
        this.title = title;
        this.activityClass = cls;
        unlocked = false;
        featured = false;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * position runs from 0 to 3 in list order, and the titles are resolved through the given
     * context.
     */
    public static ArrayList<ComplexEqnData> createItems(Context context) {
        ArrayList<ComplexEqnData> items = new ArrayList<>();
        items.clear();
        items.add(new ComplexEqnData(0, R.drawable.icon_complex_mat, context.getString(R.string.complex_eqn2), Activity_complex_eqn.class).withMatDim(2));
        items.add(new ComplexEqnData(1, R.drawable.icon_complex_mat, context.getString(R.string.complex_eqn3), Activity_complex_eqn.class).withMatDim(3));
        items.add(new ComplexEqnData(2, R.drawable.icon_complex_mat, context.getString(R.string.complex_eqn4), Activity_complex_eqn.class).withMatDim(4));
        items.add(new ComplexEqnData(3, R.drawable.icon_complex_mat, context.getString(R.string.complex_eqn5), Activity_complex_eqn.class).withMatDim(5));
        return items;
    }

    /**
     * Returns this so it can be chained onto the constructor, as createItems does.
     */
    public ComplexEqnData withMatDim(int dim){
        this.matDim = dim;
        return this;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is iconRes, title, unlocked, position, featured, with booleans stored
        // as 1 or 0; the Parcel constructor must read in exactly this order.
        dest.writeInt(iconRes);
        dest.writeString(title);
        dest.writeInt(unlocked ? 1 : 0);
        dest.writeInt(position);
        dest.writeInt(featured ? 1 : 0);
    }


    /**
     * Used by CREATOR to rebuild an entry from a parcel written by writeToParcel.
     */
    public ComplexEqnData(Parcel in) {
        iconRes = in.readInt();
        title = in.readString();
        unlocked = 1 == in.readInt();   // read boolean from 1 or 0
        position = in.readInt();
        featured = in.readInt() == 1;   // read boolean from 1 or 0
    }

    public static final Parcelable.Creator<ComplexEqnData> CREATOR = new Parcelable.Creator<ComplexEqnData>() {
        @Override
        public ComplexEqnData createFromParcel(Parcel in) {
            return new ComplexEqnData(in);
        }

        @Override
        public ComplexEqnData[] newArray(int size) {
            return new ComplexEqnData[size];
        }
    };
}
