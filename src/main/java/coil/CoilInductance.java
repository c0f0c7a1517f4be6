/*
 * Computes the self-inductance of a rectangular loop of round wire from its sides w and h, the
 * wire diameter and the relative permeability. Parameters 0 to 3 are read and written by index
 * through getParam and setParam, while turns has its own accessors and appears as index 4 only in
 * describeParam. calculate must run after any change, since setters only store values and
 * inductance keeps its last result.
 */
package coil;

import android.content.Context;

import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class CoilInductance {
    final String tag = "EECAL";
    double width;               //width "w" in mm
    double height;              //length "h" in mm
    double diameter;            // diameter of wire in mm
    double permeability;        // relative permeability
    double inductance;          // inductance in H
    int turns;

    public  CoilInductance(){
        width = 5.0;
        height = 1.0;
        diameter = 0.8;
        turns = 1;
        permeability = 1.1;
    }

    public void calculate(){
        double t1, t2, mu, t3;

        // t1 to t3 build the log terms of the rectangle formula; diameter / 2.0 is the wire
        // radius, and all lengths are in millimetres.
        t1 = -height * Math.log((height + Math.sqrt(height * height + width * width)) / width);
        t2 = t1 - width * Math.log((width + Math.sqrt(height * height + width * width)) / height);
        t3 = t2 + height * Math.log(2 * height / (diameter / 2.0));
        t3 += width * Math.log(2 * width/ (diameter / 2.0));

        // 1.256e-6 approximates the vacuum permeability in H/m; dividing by π gives the μ/π factor
        // of the formula.
        mu = permeability * 1.256e-6 / Math.PI;
        inductance =  mu * (t3 + 2 * Math.sqrt(width * width + height * height) - 2.0 * (width + height));
        // The bracket is in millimetres, so multiplying by 0.001 gives henries; the default values
        // work out to about 1.8e-9 H.
        inductance *= 0.001;
    }

    public String describeParam(Context context,int n){
        String s="";
        String[] param_list={
                context.getString(R.string.width),
                context.getString(R.string.height),
                context.getString(R.string.diameter),
                context.getString(R.string.permeability),
                context.getString(R.string.turns),
        };

        // n must be 0 to 4; other values throw an array index exception before the switch.
        s+=param_list[n]+"\r\n";
        switch(n)
        {
            case 0:
                s+=String.format(Locale.getDefault(),"%.3f mm",width);
                break;
            case 1:
                s+=String.format(Locale.getDefault(),"%.3f mm",height);
                break;
            case 2:
                s+=String.format(Locale.getDefault(),"%.3f mm",diameter);
                break;
            case 3:
                s+=String.format(Locale.getDefault(),"%.3f",permeability);
                break;
            case 4:
                s+=String.format(Locale.getDefault(),"%d",turns);
                break;
        }

        return s;
    }

    public String describeInductance(Context context ){
        return context.getString(R.string.inductance)+" = "+String.format(Locale.getDefault(),"%.3e H",inductance);
    }

    public int getTurns(){
        return turns;
    }
    /**
     * Index 4 (turns) and any other value give 0.0 here; turns is read through getTurns.
     */
    public double getParam(int n){
        switch(n) {
            case 0: return width;

            case 1: return height;

            case 2: return diameter;

            case 3: return permeability;
        }
        return 0.0;
    }

    public void setTurns(int t){
        turns = t;
    }
    public void setParam(int n,double v){
        switch(n) {
            case 0: width = v;
                break;
            case 1: height = v;
                break;
            case 2: diameter = v;
                break;
            case 3: permeability = v;
                break;
        }
    }
}
