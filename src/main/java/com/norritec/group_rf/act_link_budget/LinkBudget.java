/*
 * Holds the seven link budget inputs and the derived result as plain doubles. computeResult adds
 * transmit power and both antenna gains, then subtracts both losses, the path loss and the margin.
 * Nothing recomputes automatically, so callers set inputs and then call computeResult before
 * reading the result. getValue and setValue map integer indices onto the fields so a UI can
 * address them by position, with index 7 readable only. As a Parcelable it writes all eight
 * doubles in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.norritec.group_rf.act_link_budget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Link budget analysis class
 */
public class LinkBudget implements Parcelable {
    double txPower;                         /* Transmitter Tx power, default 20 */
    double txGain;                          /* Transmit antenna gain, default 10 */
    double txLoss;                          /* Transmit loss, default 2 */
    double pathLoss;                        /* Free space path loss, default 114 */
    double margin;                          /* margin, default 2 */
    double rxGain;                          /* receive antenna gain, default 14 */
    double rxLoss;                          /* receive loss, default 2 */
    /**
     * Stays 0 after the value constructor until computeResult runs; a Parcel copy carries whatever
     * value was last computed.
     */
    double result;                          /* computed link budget result */


    /**
     * Leaves result unset; callers must call computeResult before the result means anything.
     */
    public LinkBudget( double txpow, double txGain, double txLoss, double pathLoss, double margin, double rxGain, double rxLoss )
    {
        this.txPower = txpow;
        this.txGain = txGain;
        this.txLoss = txLoss;
        this.pathLoss = pathLoss;
        this.margin = margin;
        this.rxGain = rxGain;
        this.rxLoss = rxLoss;
    }

    /**
     * Compute the result: gains minus losses and margin.
     */
    public void computeResult()
    {
        // Example with the defaults: 20 + 10 - 2 - 114 - 2 + 14 - 2 = -76.
        result = txPower + txGain - txLoss - pathLoss - margin + rxGain - rxLoss;
    }

    /***************************************
     * getter and setter
     **************************************/
    public double getRxGain() {
        return rxGain;
    }

    public double getTxGain() {
        return txGain;
    }

    public double getPathLoss() {
        return pathLoss;
    }

    public double getMargin() {
        return margin;
    }

    public double getRxLoss() {
        return rxLoss;
    }

    public double getTxLoss() {
        return txLoss;
    }

    public double getResult() {
        return result;
    }

    public double getTxPower() {
        return txPower;
    }

    /**
     * @param pos position :  0=txpower, 1=txgain, 2=txloss, 3=path loss, 4=margin, 5=rxgain, 6=rxloss, 7=result
     * @return value
     */
    public double getValue(int pos) {
        // Indices outside 0–7 match no case and return this 0.
        double v = 0;
        switch (pos) {
            case 0:
                v = getTxPower();
                break;
            case 1:
                v = getTxGain();
                break;
            case 2:
                v = getTxLoss();
                break;
            case 3:
                v = getPathLoss();
                break;
            case 4:
                v = getMargin();
                break;
            case 5:
                v = getRxGain();
                break;
            case 6:
                v = getRxLoss();
                break;
            // Only getValue exposes the result by index; setValue has no case 7, so the result
            // cannot be written this way.
            case 7:
                v = getResult();
                break;
        }

        return v;
    }

    public void setRxGain( double rxGain) {
        this.rxGain = rxGain;
    }

    public void setTxGain(double txGain) {
        this.txGain = txGain;
    }

    public void setPathLoss(double spaceLoss) {
        this.pathLoss = spaceLoss;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    public void setRxLoss(double rxLoss) {
        this.rxLoss = rxLoss;
    }

    public void setTxLoss(double txLoss) {
        this.txLoss = txLoss;
    }

    public void setTxPower(double txPower) {
        this.txPower = txPower;
    }

    /**
     * @param pos :  0=txpower, 1=txgain, 2=txloss, 3=path loss, 4=margin, 5=rxgain, 6=rxloss
     * @param v   value
     */
    public void setValue(int pos, double v) {
        // Indices outside 0–6 match no case and leave the object unchanged; the result is not
        // recomputed here.
        switch (pos) {
            case 0:
                this.setTxPower(v);
                break;
            case 1:
                this.setTxGain(v);
                break;
            case 2:
                this.setTxLoss(v);
                break;
            case 3:
                this.setPathLoss(v);
                break;
            case 4:
                this.setMargin(v);
                break;
            case 5:
                this.setRxGain(v);
                break;
            case 6:
                this.setRxLoss(v);
                break;
        }

        return;
    }

    /**********************************************
     *       Parcelable related
     ***********************************************/
    @Override
    public int describeContents() {
        // 0 means the parcel content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in LinkBudget(Parcel); changing one
        // without the other swaps fields on restore.
        dest.writeDouble(txPower);
        dest.writeDouble(txGain);
        dest.writeDouble(txLoss);
        dest.writeDouble(pathLoss);
        dest.writeDouble(margin);
        dest.writeDouble(rxGain);
        dest.writeDouble(rxLoss);
        dest.writeDouble(result);
    }

    /**
     * Bundle.getParcelable uses this creator to rebuild the object from the saved parcel.
     */
    public static final Parcelable.Creator<LinkBudget> CREATOR = new Parcelable.Creator<LinkBudget>() {
        public LinkBudget createFromParcel(Parcel in) {
            return new LinkBudget(in);
        }

        public LinkBudget[] newArray(int size) {
            return new LinkBudget[size];
        }

    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them, including the stored result, so
     * no recompute is needed after restore.
     */
    public LinkBudget(Parcel in) {
        txPower = in.readDouble();
        txGain = in.readDouble();
        txLoss = in.readDouble();
        pathLoss = in.readDouble();
        margin = in.readDouble();
        rxGain = in.readDouble();
        rxLoss = in.readDouble();
        result = in.readDouble();
    }
}
