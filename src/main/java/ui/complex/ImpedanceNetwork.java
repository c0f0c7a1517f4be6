/*
 * Converts a three-element delta network of complex impedances to its star equivalent and back,
 * keeping both sets in fields indexed 0 to 2 for delta and 3 to 5 for star. The constructor fills
 * the star side at once, but setImpedance changes one field only, so a convert method must be
 * called to bring the other side up to date.
 */
package ui.complex;

import app.complex.ComplexFormatter;

import org.apache.commons.math3.complex.Complex;

public class ImpedanceNetwork {
	Complex impedanceA;
	Complex impedanceB;
	Complex impedanceC;
	Complex starA;
	Complex starB;
	Complex starC;
	final String TAG = "EECAL";
	final int ELEMENT_COUNT = 6;

	public ImpedanceNetwork(Complex impedanceA, Complex impedanceB, Complex impedanceC) {
		this.impedanceA = impedanceA;
		this.impedanceB = impedanceB;
		this.impedanceC = impedanceC;
		convertDeltaToStar();
	}

	public void convertDeltaToStar() {
		Complex sigma = (impedanceA.add(impedanceB)).add(impedanceC);
		// Each star element is the product of the two adjacent delta elements over the sum of all
		// three; e.g. three 3 Ω elements give 1 Ω each.
		starA = impedanceB.multiply(impedanceC).divide(sigma);
		starB = impedanceA.multiply(impedanceC).divide(sigma);
		starC = impedanceA.multiply(impedanceB).divide(sigma);
	}

	public void convertStarToDelta() {
		// The sum of pairwise star products is divided by the matching star element; three 1 Ω
		// elements give 3 Ω each.
		Complex sigma = (starA.multiply(starB).add(starA.multiply(starC)).add(starB.multiply(starC)));
		impedanceA = sigma.divide(starA);
		impedanceB = sigma.divide(starB);
		impedanceC = sigma.divide(starC);
	}

	public Complex getImpedance(int i) {
		Complex imp[] = new Complex[] { impedanceA, impedanceB, impedanceC, starA, starB, starC };
		// Indices outside 0..5 give 0 + 0i instead of throwing.
		if (i >= 0 && i < ELEMENT_COUNT)
			return imp[i];
		else
			return new Complex(0, 0);

	}

	public String formatImpedance(int i, boolean is_rect) {
		Complex imp[] = new Complex[] { impedanceA, impedanceB, impedanceC, starA, starB, starC };
		if (i >= 0 && i < ELEMENT_COUNT) {
			Complex z=imp[i];
			if (is_rect == true) {
				return ComplexFormatter.formatRectangular(z, true, 2);
				
				
			} else {
				return ComplexFormatter.formatPolar(z, true, 2);
			}
				
		} else
			return "";

	}

	public void setImpedance(int i, Complex z) {
		if (i >= 0 && i < ELEMENT_COUNT) {
			switch (i) {
			case 0:
				impedanceA = z;
				break;
			case 1:
				impedanceB = z;
				break;
			case 2:
				impedanceC = z;
				break;
			case 3:
				starA = z;
				break;
			case 4:
				starB = z;
				break;
			case 5:
				starC = z;
				break;
			}
		}
	}

}
