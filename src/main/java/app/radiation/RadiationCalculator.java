/*
 * Holds the inputs of the radiation relation power = emissivity * sigma * area * factor * (hot^4 -
 * cold^4) and solves it for one chosen unknown from the others. setValue writes a field by index,
 * and solve recomputes one field and returns all six in setValue's index order. The constructor
 * seeds defaults and then computes power.
 */
package app.radiation;

public class RadiationCalculator {
    final double stefanBoltzmann = 5.67E-08;
    double emissivity;
    double area;
    double coldTemperature;
    double hotTemperature;
    double factor;
    double power;

    public RadiationCalculator() {

        this.emissivity = 0.50;
        this.area = 0.30;
        this.hotTemperature = 50;
        this.coldTemperature = 25;
        this.factor = 60;
        //calculate power
        solve(3);
    }

    /**
     * Solve ids differ from setValue ids: 0 emissivity, 1 area, 2 factor, 3 power; any other id
     * changes nothing but still returns the snapshot. Temperatures are raised to the fourth power
     * as stored, so the defaults give 0.5*5.67e-8*0.3*60*(6,250,000-390,625) ≈ 2.99.
     */
    public double[] solve(int id) {

        switch (id) {
            case 0: //emmissivity
                // With equal temperatures the divisor is zero, so the double result is infinite or
                // NaN.
                this.emissivity = power / (area * stefanBoltzmann * factor * (Math.pow(hotTemperature, 4) - Math.pow(coldTemperature, 4)));
                break;
            case 1: //area
                this.area = power / (emissivity * stefanBoltzmann * factor * (Math.pow(hotTemperature, 4) - Math.pow(coldTemperature, 4)));
                break;
            case 2:
                this.factor = power / (emissivity * stefanBoltzmann * area * (Math.pow(hotTemperature, 4) - Math.pow(coldTemperature, 4)));
                break;
            case 3: //power
                this.power = emissivity * stefanBoltzmann * area * factor * (Math.pow(hotTemperature, 4) - Math.pow(coldTemperature, 4));
                break;
        }
        return new double[]{
                this.emissivity,
                this.area,
                this.coldTemperature,
                this.hotTemperature,
                this.factor,
                this.power
        };
    }

    public void setValue(int id, double value) {
        switch (id) {
            case 0:
                this.emissivity = value;
                break;
            case 1:
                this.area = value;
                break;
            case 2:
                this.coldTemperature = value;
                break;
            case 3:
                this.hotTemperature = value;
                break;
            case 4:
                this.factor = value;
                break;
            case 5:
                this.power = value;
                break;
        }
    }
}
