package heatconvection;

/**
 * Convected heat Q = h · A · ΔT · t, in J, from the heat transfer coefficient (W/(m²·K)), area
 * (m²), temperature difference (K) and time (s). Index 0 to 3 in that order, then heat.
 */
public class HeatConvectionCalculator {
    double coefficient = 10.0;
    double area = 1.0;
    double tempDiff = 20.0;
    double time = 1.0;
    double heat;

    public HeatConvectionCalculator() {
        calculate(4);
    }

    /**
     * Solves for the value at index id from the others; returns all values in index order.
     */
    public double[] calculate(int id) {
        switch (id) {
            case 0:
                coefficient = heat / (area * tempDiff * time);
                break;
            case 1:
                area = heat / (coefficient * tempDiff * time);
                break;
            case 2:
                tempDiff = heat / (coefficient * area * time);
                break;
            case 3:
                time = heat / (coefficient * area * tempDiff);
                break;
            case 4:
                heat = coefficient * area * tempDiff * time;
                break;
        }
        return new double[]{coefficient, area, tempDiff, time, heat};
    }

    public void setValue(int id, double value) {
        switch (id) {
            case 0:
                coefficient = value;
                break;
            case 1:
                area = value;
                break;
            case 2:
                tempDiff = value;
                break;
            case 3:
                time = value;
                break;
            case 4:
                heat = value;
                break;
        }
    }
}
