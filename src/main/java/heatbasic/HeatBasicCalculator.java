package heatbasic;

/**
 * Heat Q = m · c · ΔT, in J, from mass (kg), specific heat (J/(kg·K)) and temperature difference
 * (K). Index 0 mass, 1 specific heat, 2 temperature difference, 3 heat.
 */
public class HeatBasicCalculator {
    double mass = 1.0;
    double specificHeat = 4186.0;
    double tempDiff = 10.0;
    double heat;

    public HeatBasicCalculator() {
        calculate(3);
    }

    /**
     * Solves for the value at index id from the others; returns all values in index order.
     */
    public double[] calculate(int id) {
        switch (id) {
            case 0:
                mass = heat / (specificHeat * tempDiff);
                break;
            case 1:
                specificHeat = heat / (mass * tempDiff);
                break;
            case 2:
                tempDiff = heat / (mass * specificHeat);
                break;
            case 3:
                heat = mass * specificHeat * tempDiff;
                break;
        }
        return new double[]{mass, specificHeat, tempDiff, heat};
    }

    public void setValue(int id, double value) {
        switch (id) {
            case 0:
                mass = value;
                break;
            case 1:
                specificHeat = value;
                break;
            case 2:
                tempDiff = value;
                break;
            case 3:
                heat = value;
                break;
        }
    }
}
