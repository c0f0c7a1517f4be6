/*
 * Models a one-bit half adder whose sum (XOR) and carry (AND) are stored fields refreshed only by
 * compute, so callers must call compute after construction or any toggle before reading the text
 * getters or toString.
 */
package logic;

public class HalfAdder {
	boolean inputA;
	boolean inputB;

	boolean carry;
	boolean sum;

	public HalfAdder(boolean a, boolean b) {
		inputA = a;
		inputB = b;
	}

	public void compute() {
		sum = inputA ^ inputB;
		carry = inputA & inputB;
	}

	public String getCarryText() {
		return "Carry\n" + (carry ? "1" : "0");
	}

	public String getAText() {
		return "A=" + (inputA ? "1" : "0");
	}

	public String getBText() {
		return "B=" + (inputB ? "1" : "0");
	}

	public String getSumText() {
		return "Sum\n" + (sum ? "1" : "0");
	}

	public void toggleA() {
		inputA = !inputA;
	}

	public void toggleB() {
		inputB = !inputB;
	}
	
	@Override
	public String toString() {
		return "A=" + (inputA ? "1" : "0") + 
				", B=" + (inputB ? "1" : "0") + 
				", C=" + (carry ? "1" : "0") + 
				", S=" + (sum ? "1" : "0") ;
	}

}
