/*
 * Keeps one temperature in Celsius, Fahrenheit and Kelvin at once. Each setter changes only its
 * own field, so the matching updateFrom method has to be called next to recompute the other two;
 * otherwise the three values disagree. Each format method prints one value with one decimal in the
 * default locale.
 */
package app.temperature;

import java.util.Locale;

public class TemperatureConverter {
    public double celsius;
    public double fahrenheit;
    public double kelvin;

    public TemperatureConverter(double celsius) {
        this.celsius = celsius;
        updateFromCelsius();
    }

    public void updateFromCelsius() {
        // Example: 100 °C gives 212 °F and 373.15 K. Because celsius is multiplied by 9 first, the
        // division by 5 stays in floating point.
        fahrenheit = celsius * 9 / 5 + 32;
        kelvin = celsius + 273.15;
    }

    public void updateFromFahrenheit() {
        celsius = (fahrenheit - 32) * 5 / 9;
        kelvin = celsius + 273.15;
    }

    public void updateFromKelvin() {
        celsius = kelvin - 273.15;
        fahrenheit = celsius * 9 / 5 + 32;
    }

    public double getCelsius() {
        return celsius;
    }

    public double getFahrenheit() {
        return fahrenheit;
    }

    public double getKelvin() {
        return kelvin;
    }

    public void setCelsius(double celsius) {
        this.celsius = celsius;
    }

    public void setFahrenheit(double fahrenheit) {
        this.fahrenheit = fahrenheit;
    }

    public void setKelvin(double kelvin) {
        this.kelvin = kelvin;
    }

    public String formatCelsius() {
        return String.format(Locale.getDefault(), "%.1f °C", celsius);
    }

    public String formatFahrenheit() {
        return String.format(Locale.getDefault(), "%.1f °F", fahrenheit);
    }

    public String formatKelvin() {
        return String.format(Locale.getDefault(), "%.1f K", kelvin);
    }
}
