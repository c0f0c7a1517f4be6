/*
 * Holds one entry of the complex-matrix menu: id, icon, title, enabled and visible flags, the
 * activity it opens and the matrix size it passes on. createItems builds the fixed list, and the
 * Parcelable members flatten an entry and rebuild it.
 */
package com.norritec.act_math.complex_matrix_group;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.act_math.complex_matrix_group.mat2x2.Activity_complex_matrix_nxn;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class ComplexMatrixMain implements Parcelable {
    public int id;
    public String title;
    public int iconRes;
    public boolean enabled;
    public boolean visible;
    public Class<?> activityClass = null;

    public int matDim;

    /**
     * enabled and visible start false. matDim is set afterwards through withMatDim.
     */
    public ComplexMatrixMain(int id, int iconRes, String title, Class<?> cls) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
        this.activityClass = cls;
        this.enabled = false;
        this.visible = false;

    }

    /**
     * Returns four entries with ids 0 to 3 for sizes 2 through 5. All of them open
     * Activity_complex_matrix_nxn and use a localized title.
     */
    public static ArrayList<ComplexMatrixMain> createItems(Context context) {
        ArrayList<ComplexMatrixMain> items = new ArrayList<>();
        items.clear();
        items.add(new ComplexMatrixMain(0, R.drawable.icon_complex_mat, context.getString(R.string.complex_matrix2x2), Activity_complex_matrix_nxn.class).withMatDim(2));
        items.add(new ComplexMatrixMain(1, R.drawable.icon_complex_mat, context.getString(R.string.complex_matrix3x3), Activity_complex_matrix_nxn.class).withMatDim(3));
        items.add(new ComplexMatrixMain(2, R.drawable.icon_complex_mat, context.getString(R.string.complex_matrix4x4), Activity_complex_matrix_nxn.class).withMatDim(4));
        items.add(new ComplexMatrixMain(3, R.drawable.icon_complex_mat, context.getString(R.string.complex_matrix5x5), Activity_complex_matrix_nxn.class).withMatDim(5));
        return items;
    }

    /**
     * Returns this so the call can be chained onto the constructor, as createItems does.
     */
    public ComplexMatrixMain withMatDim(int matDim) {
        this.matDim = matDim;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(iconRes);
        parcel.writeString(title);
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeInt(id);
        parcel.writeInt(visible ? 1 : 0);
    }

    public static final Parcelable.Creator<ComplexMatrixMain> CREATOR
            = new Parcelable.Creator<ComplexMatrixMain>() {
        public ComplexMatrixMain createFromParcel(Parcel in) {
            return new ComplexMatrixMain(in);
        }

        public ComplexMatrixMain[] newArray(int size) {
            return new ComplexMatrixMain[size];
        }
    };

    public ComplexMatrixMain(Parcel in) {
        iconRes = in.readInt();
        title = in.readString();
        enabled = (1 == in.readInt());
        id = in.readInt();
        // The flags travel as ints, with 1 read as true and anything else as false.
        visible = (in.readInt() == 1) ? true : false;
    }
}
