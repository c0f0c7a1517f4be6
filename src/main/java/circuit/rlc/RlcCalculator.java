/*
 * Holds the resistance, inductance and capacitance of an R, L, C circuit and derives from them the
 * resonant angular frequency, frequency in Hz, Q factor and damping. Each value is recomputed on
 * every call, so setter changes apply at once. The Q and damping depend on the series or parallel
 * flag, and formatComponent turns one stored value into a two-line label.
 */
package circuit.rlc;

import android.content.Context;

import app.export.UnitFormatter;

public class RlcCalculator {

	//connection
	boolean isParallel;
	/**
	 * Index constants shared by formatComponent's label array and its switch, where 0, 1 and 2 map
	 * to R, L and C.
	 */
	final int KIND_R = 0;
	final int KIND_L = 1;
	final int KIND_C = 2;
	
	

	//values
	double resistance;
	double inductance;
	double capacitance;
	
	
	public RlcCalculator(boolean isParallel, double resistance,
			double inductance, double capacitance) {
		this.isParallel = isParallel;
		this.resistance = resistance;
		this.inductance = inductance;
		this.capacitance = capacitance;
	}
	
	public void setParallel(boolean parallel) {
		this.isParallel = parallel;
	}
	
	public void setResistance(double resistance) {
		this.resistance = resistance;
	}
	
	public void setInductance(double inductance) {
		this.inductance = inductance;
	}
	
	public void setCapacitance(double capacitance) {
		this.capacitance = capacitance;
	}
	
	
	//get Q factor
	public double getQ()
	{
		double w = getAngularFrequency();
		double q;
		// The parallel branch computes ω·L/R and the series branch ω·R·C; a zero resistance in the
		// parallel branch gives infinity by double division.
		if (isParallel) {
			q = w * (1.0 / resistance) * inductance;
		} else {
			q = w * resistance * capacitance;
		}
		return q;
	}
	//resonant frequency (Hz) divided by the damping, i.e. multiplied by Q
	public double getQTimesFrequency()
	{
		// Hz value times Q, since the damping is 1/Q; e.g. L = 1 mH and C = 1 µF give ω ≈ 31623
		// rad/s and f ≈ 5033 Hz.
		double f = getAngularFrequency() / Math.PI / 2.0;
		double d = getDamping();
		return f / d;
	}
	public double getDamping() {
		return 1.0 / getQ();
	}
	
	//get natural resonant frequency (rad/second)
	public double getAngularFrequency()
	{
		// A zero inductance or capacitance makes the root 0 and the result infinite.
		return 1.0/ Math.sqrt(inductance * capacitance);
	}
	//get normal resonant frequency (Hz)
	public double getResonantFrequency()
	{
		return getAngularFrequency()/2/Math.PI;
	}
	
	
	public String formatComponent(Context context, int component) {
		String unit[] = new String[] { "R", "L", "C" };
		// A component outside 0..2 throws on this array lookup before the switch is reached.
		String s = unit[component] + "\r\n";
		switch (component) {
		case KIND_R:
			s += UnitFormatter.formatResistancePrecise(resistance, 3);
			break;
		case KIND_L:
			s += UnitFormatter.formatInductancePrecise(inductance, 3);
			break;
		case KIND_C:
			s += UnitFormatter.formatCapacitancePrecise(capacitance, 3);
			break;
		}
		return s;
	}
	public double getResistance() {
		return resistance;
	}
	public double getInductance() {
		return inductance;
	}
	public double getCapacitance() {
		return capacitance;
	}
	
}
