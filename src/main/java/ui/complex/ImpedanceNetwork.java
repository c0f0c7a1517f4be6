package ui.complex;

import app.complex.ComplexFormatter;

import qb.a_2;

public class ImpedanceNetwork {
	a_2 impedanceA;
	a_2 impedanceB;
	a_2 impedanceC;
	a_2 starA;
	a_2 starB;
	a_2 starC;
	final String TAG = "EECAL";
	final int ELEMENT_COUNT = 6;

	public ImpedanceNetwork(a_2 impedanceA, a_2 impedanceB, a_2 impedanceC) {
		this.impedanceA = impedanceA;
		this.impedanceB = impedanceB;
		this.impedanceC = impedanceC;
		// Star values are derived at once, so indices 3 to 5 are filled from construction.
		convertDeltaToStar();
	}

	/**
	 * Each star element is the product of two delta elements over their sum, e.g. all three 3 Ω
	 * give 9/9 = 1 Ω each.
	 */
	public void convertDeltaToStar() {
		a_2 sigma = (impedanceA.add(impedanceB)).add(impedanceC);
		starA = impedanceB.multiply(impedanceC).divide(sigma);
		starB = impedanceA.multiply(impedanceC).divide(sigma);
		starC = impedanceA.multiply(impedanceB).divide(sigma);
	}

	/**
	 * This is the inverse. The sum of pairwise products is divided by each star element, e.g. all
	 * three 1 Ω give 3/1 = 3 Ω.
	 */
	public void convertStarToDelta() {
		a_2 sigma = (starA.multiply(starB).add(starA.multiply(starC)).add(starB.multiply(starC)));
		impedanceA = sigma.divide(starA);
		impedanceB = sigma.divide(starB);
		impedanceC = sigma.divide(starC);
	}

	public a_2 getImpedance(int i) {
		// Indices 0 to 2 are the delta elements A, B, C, and 3 to 5 are the star elements. An
		// index outside this range returns 0 + 0j.
		a_2 imp[] = new a_2[] { impedanceA, impedanceB, impedanceC, starA, starB, starC };
		if (i >= 0 && i < ELEMENT_COUNT)
			return imp[i];
		else
			return new a_2(0, 0);

	}

	public String formatImpedance(int i, boolean is_rect) {
		a_2 imp[] = new a_2[] { impedanceA, impedanceB, impedanceC, starA, starB, starC };
		if (i >= 0 && i < ELEMENT_COUNT) {
			a_2 z=imp[i];
			if (is_rect == true) {
				return ComplexFormatter.formatRectangular(z, true, 2);
				
				
			} else {
				return ComplexFormatter.formatPolar(z, true, 2);
			}
				
		} else
			return "";

	}

	/**
	 * Only one side is stored. The other side stays stale until a convert method is called, and an
	 * out-of-range index is ignored.
	 */
	public void setImpedance(int i, a_2 z) {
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
