package led;

import java.util.ArrayList;

/**
 * A typical LED: its forward voltage and current. The last preset is the user's own, whose Vf and
 * If the screen lets the user edit.
 */
public class LedPreset {
    public String name;
    public double vf;
    public double current;

    public LedPreset(String name, double vf, double current) {
        this.name = name;
        this.vf = vf;
        this.current = current;
    }

    public static ArrayList<LedPreset> loadPresets() {
        ArrayList<LedPreset> list = new ArrayList<>();
        list.add(new LedPreset("Red (1.8 V, 20 mA)", 1.8, 0.02));
        list.add(new LedPreset("Orange (2.0 V, 20 mA)", 2.0, 0.02));
        list.add(new LedPreset("Yellow (2.1 V, 20 mA)", 2.1, 0.02));
        list.add(new LedPreset("Green (2.2 V, 20 mA)", 2.2, 0.02));
        list.add(new LedPreset("Blue (3.2 V, 20 mA)", 3.2, 0.02));
        list.add(new LedPreset("White (3.2 V, 20 mA)", 3.2, 0.02));
        list.add(new LedPreset("Infrared (1.2 V, 50 mA)", 1.2, 0.05));
        list.add(new LedPreset("Custom", 2.0, 0.02));
        return list;
    }
}
