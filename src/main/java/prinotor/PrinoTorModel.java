/*
 * Holds a two-resistor voltage divider, Vout = Vin × R1 / (R1 + R2), and solves R1, R2 or Vout
 * from the other values in place. Setters only store values, so the caller must call solve
 * afterwards for the unknown to follow. The label getters give a name, a line break and the
 * formatted value.
 */
package prinotor;

import android.content.Context;

import app.export.UnitFormatter;

public class PrinoTorModel
{
    final String tag="EECAL";
    double vin ;
    double r1 ;
    double r2 ;

    double vout;

    public PrinoTorModel(double vin, double r1, double r2)
    {
        this.vin=vin;
        this.r1=r1;
        this.r2=r2;
        // Vout is never passed in, so it is derived here from the given Vin, R1 and R2.
        solve(2);
    }

    /**
     * Solves the selected unknown in the Vout = Vin * R1 / (R1 + R2) equation.
     *
     * @param selected Target type index (0 = R1, 1 = R2, 2 = Vout); other values leave everything unchanged
     */
    public void solve(int selected)
    {
        if ((selected<0) || (selected>=3))
            return;

        // The ratio comes from the stored Vout and Vin and is only used by the resistor cases; for
        // example, Vin 5, Vout 2.5 and R2 10000 give ratio 0.5 and R1 = 10000 × 0.5 / 0.5 = 10000.
        double ratio=vout/vin;
        switch (selected)
        {
            case 0:     // r1
                r1=r2*ratio/(1-ratio);
                break;
            case 1:        // r2
                r2 = r1 * (1 - ratio) / ratio;
                break;
            case 2:     // vout
                vout=vin*r1/(r1+r2) ;
                break;
        }

    }


    public double getR1()
    {
        return r1;
    }

    public String getR1Label()
    {
        return "R1" +"\r\n"+ UnitFormatter.formatResistancePrecise(r1,3);
    }

    public double getR2()
    {
        return r2;
    }

    public String getR2Label()
    {
        return "R2" +"\r\n"+  UnitFormatter.formatResistancePrecise(r2,3);

    }

    public double getVin()
    {
        return  vin;
    }

    public String getVinLabel(Context c)
    {
        return "Vin" +"\r\n"+  UnitFormatter.formatVoltage(vin,true,2);
    }

    public double getVout()
    {
        return  vout;
    }

    public String getVoutLabel(Context c)
    {
        return "Vo" +"\r\n"+  UnitFormatter.formatVoltage(vout,true,2);

    }

    public void setR1(double value)
    {
        r1 = value;
    }

    public void setR2(double value)
    {
        r2 = value;
    }

    public void setVin(double value)
    {
        vin = value;
    }

    public void setVout(double value)
    {
        vout = value;
    }
}
