package app.util;

/**
 * EECAL unit conversion  constants
 */
public class UnitConstants {
    /**
     * These fields are public, static and not final, so any caller can change them for the whole
     * process.
     */
    public static double INCH_PER_MM = 0.03937007874015748;
    public static double COPPER_RESISTIVITY = 1.68e-8;  //in ohm-meter
    public static double COPPER_TEMP_COEFF = 0.003862;  //copper temperature coefficient
    /**
     * 0.0254e-3 m is one thousandth of an inch.
     */
    public static double MIL_IN_METERS = 0.0254e-3;  //1 MIL in meters
    public static double TEN = 10.0;
    public static double ONE = 1.0;
    public static double MM_PER_INCH = 25.4;  // 1 inch, in mm
    public static double METERS_PER_INCH = 0.0254; //1 inch, in meters
    public static double VACUUM_PERMEABILITY = 1.2566370614359173e-06;  //in H/m  (or Wb/(A.m) )
}
