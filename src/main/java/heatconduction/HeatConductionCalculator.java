package heatconduction;

/**
 * Conducted heat Q = k · A · ΔT · t / d, in J, from conductivity (W/(m·K)), area (m²), temperature
 * difference (K), time (s) and thickness (m). Index 0 to 5 in that order, then heat.
 */
public class HeatConductionCalculator {
    double conductivity = 0.8;
    double area = 1.0;
    double tempDiff = 10.0;
    double time = 1.0;
    double thickness = 0.1;
    double heat;

    public HeatConductionCalculator() {
        calculate(5);
    }

    /**
     * Solves for the value at index id from the others; returns all values in index order.
     */
    public double[] calculate(int id) {
        switch (id) {
            case 0:
                conductivity = heat * thickness / (area * tempDiff * time);
                break;
            case 1:
                area = heat * thickness / (conductivity * tempDiff * time);
                break;
            case 2:
                tempDiff = heat * thickness / (conductivity * area * time);
                break;
            case 3:
                time = heat * thickness / (conductivity * area * tempDiff);
                break;
            case 4:
                thickness = conductivity * area * tempDiff * time / heat;
                break;
            case 5:
                heat = conductivity * area * tempDiff * time / thickness;
                break;
        }
        return new double[]{conductivity, area, tempDiff, time, thickness, heat};
    }

    public void setValue(int id, double value) {
        switch (id) {
            case 0:
                conductivity = value;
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
                thickness = value;
                break;
            case 5:
                heat = value;
                break;
        }
    }
}
