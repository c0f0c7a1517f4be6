/*
 * Carries a status code together with an int or double result, and bit flags in flag record which
 * SetValue overload has been called. The getters return null for a kind of value that was never
 * set. Flags are only ORed in, so a value once set stays readable. A new instance reports success,
 * because i_successValue starts at 0, which equals RETCODE_SUCCESS.
 */
package com.norritec.eecalculatorpro;

public class ReturnType {
    int i_value;  //integer value
    int i_successValue;
    double d_value;
    int flag = 0;
    public static int RETCODE_SUCCESS=0;
    public static int RETCODE_ERROR=-1;
    public static int RETCODE_INVALID_PREFER_NUM=-2;
    public final int FLAG_INT=1;
    public final int FLAG_DOUBLE=2;

    /**
     * return true if i_successValue equals RETCODE_SUCCESS
     */
    public boolean IsSuccess()
    {
        return i_successValue == RETCODE_SUCCESS;
    }

    public boolean IsFail()
    {
        return i_successValue != RETCODE_SUCCESS;
    }

    public int GetReturnCode()
    {
        return i_successValue;
    }

    public void SetValue(int successvalue,int value )
    {
        this.i_successValue = successvalue;
        this.flag |= FLAG_INT;
        this.i_value = value;
    }

    public void SetValue(int successvalue,double value )
    {
        this.i_successValue = successvalue;
        this.flag |= FLAG_DOUBLE;
        this.d_value = value;
    }

    public Double GetDoubleValue()
    {
        return (flag & FLAG_DOUBLE) == FLAG_DOUBLE?Double.valueOf(d_value):null;
    }
    public Integer GetIntegerValue()
    {
        return (flag & FLAG_INT) == FLAG_INT ?Integer.valueOf(i_value):null;
    }
}
