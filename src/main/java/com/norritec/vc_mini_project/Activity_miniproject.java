/*
 * Shows a fixed list of 555 timer project titles and opens the chosen project's web page in
 * whatever app handles a view intent. onCreate binds an empty list to the adapter and sets up a
 * click listener. onResume refills that same list through loadItems and tells the adapter to
 * redraw. A click passes its row position to openItemUrl, which reads the entry from the same
 * list. Because of this, the order of the adds in loadItems decides which page each row opens.
 */
package com.norritec.vc_mini_project;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

public class Activity_miniproject extends AppCompatActivity {
    /**
     * Assigned when the activity is constructed, before onCreate. It is the Context passed to the
     * adapter and to the error toast.
     */
    Context context = this;
    /**
     * One tag shared by the click trace and the error log, so both show up under the same log
     * filter.
     */
    final String logTag = "timer";

    Myapp app;
    ListView listView;
    ArrayList<MiniprjData> items;
    MiniprjAdapter adapter;

    /**
     * Must run after setContentView, because findViewById returns null until the layout is
     * inflated.
     */
    public void initViews() {
        listView = (ListView) findViewById(R.id.lv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miniproject);
        // The cast throws ClassCastException if the application object is not a Myapp.
        app = (Myapp) context.getApplicationContext();
        setTitle("555 Projects");
        initViews();

        // Starts empty. The adapter keeps this list, and onResume fills it before the screen is
        // shown, since onCreate always runs before onResume.
        items = new ArrayList<>();
        adapter = new MiniprjAdapter(context, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(logTag, "onItemClick: " + position);
                // The position is the row index in items, so it maps directly to the entry that
                // was added at that index.
                openItemUrl(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the browser, so the list is rebuilt each
        // time the screen comes back.
        loadItems();


    }

    public void loadItems() {
        // Clearing first stops repeated resumes from appending another full copy of every entry to
        // the same list.
        items.clear();

        // Each add sets both the display order and the index that openItemUrl later uses to find
        // the page.
        items.add(new MiniprjData("3x3x3 led cube circuit", "http://www.555-timer-circuits.com/3x3x3-cube.html"));
        items.add(new MiniprjData("7-Segment Counter Circuit ", "http://www.circuitstoday.com/7-segment-counter-circuit"));
        items.add(new MiniprjData("10 Minute timer circuit.", "http://www.circuitstoday.com/10-minute-timer-circuit"));
        items.add(new MiniprjData("4 way traffic lights circuit", "http://www.555-timer-circuits.com/traffic-lights-4-way.html"));
        items.add(new MiniprjData("555 amplifier circuit", "http://www.555-timer-circuits.com/555-amplifier.html"));
        items.add(new MiniprjData("Automatic curtain closer circuit ", "http://www.555-timer-circuits.com/automatic-curtain-closer.html"));
        items.add(new MiniprjData("Bi-polar led driver circuit", "http://www.555-timer-circuits.com/bi-polar-led-driver.html"));

        items.add(new MiniprjData("Bike turning signal circuit", "http://www.555-timer-circuits.com/bike-turning-signal.html"));
        items.add(new MiniprjData("Brightness controller for low power lamps", "http://www.circuitstoday.com/brightness-controller-for-low-power-lamps"));
        items.add(new MiniprjData("Car tachometer circuit", "http://www.555-timer-circuits.com/car-tachometer.html"));
        items.add(new MiniprjData("Continuity tester circuit", "http://www.555-timer-circuits.com/continuity-tester.html"));
        items.add(new MiniprjData("Dark detector circuit", "http://www.555-timer-circuits.com/dark-detector.html"));
        items.add(new MiniprjData("Ding-Dong sound generator", "http://www.circuitstoday.com/ding-dong-sound-generator"));
        items.add(new MiniprjData("Diy infrared motion detector", "http://www.circuitstoday.com/infrared-motion-detector-circuit"));

        items.add(new MiniprjData("Driving a bi-colour led circuit", "http://www.555-timer-circuits.com/driving-a-bi-coloured-led.html"));
        items.add(new MiniprjData("Driving a relay circuit", "http://www.555-timer-circuits.com/driving-a-relay.html"));
        items.add(new MiniprjData("Dummy alarm circuit", "http://www.555-timer-circuits.com/dummy-alarm.html"));
        items.add(new MiniprjData("Flasher Circuit using NE 555 ", "http://www.circuitstoday.com/lamp-flasher-using-ne-555"));
        items.add(new MiniprjData("Flashing indicators circuit", "http://www.555-timer-circuits.com/flashing-indicators.html"));
        items.add(new MiniprjData("Flashing led circuit", "http://www.555-timer-circuits.com/flashing-led.html"));

        items.add(new MiniprjData("Flashing LED unit", "http://www.circuitstoday.com/flashing-led-unit"));
        items.add(new MiniprjData("Flashing railroad lights circuit", "http://www.555-timer-circuits.com/flashing-railroad-lights.html"));
        items.add(new MiniprjData("Hee haw siren circuit", "http://www.555-timer-circuits.com/hee-haw-siren.html"));
        items.add(new MiniprjData("Hulda clark's zapper circuit", "http://www.555-timer-circuits.com/clark-zapper.html"));
        items.add(new MiniprjData("InfraRed (IR) Sensor/Detector", "http://www.circuitstoday.com/ir-level-detector"));

        items.add(new MiniprjData("Knight rider circuit", "http://www.555-timer-circuits.com/knight-rider.html"));
        items.add(new MiniprjData("Laser ray circuit", "http://www.555-timer-circuits.com/laser-ray-sound.html"));
        items.add(new MiniprjData("Latch circuit", "http://www.555-timer-circuits.com/latch.html"));
        items.add(new MiniprjData("Led dice (with slow down) circuit", "http://www.555-timer-circuits.com/led-dice.html"));
        items.add(new MiniprjData("Led dimmer circuit", "http://www.555-timer-circuits.com/led-dimmer.html"));

        items.add(new MiniprjData("Light detector circuit", "http://www.555-timer-circuits.com/light-detector.html"));
        items.add(new MiniprjData("Machine gun circuit", "http://www.555-timer-circuits.com/machine-gun.html"));
        items.add(new MiniprjData("Metal detector circuit", "http://www.555-timer-circuits.com/metal-detector.html"));
        items.add(new MiniprjData("Metronome circuit", "http://www.555-timer-circuits.com/metronome.html"));

        items.add(new MiniprjData("Missing pulse detector circuit using NE555", "http://www.circuitstoday.com/missing-pulse-detector-circuit-using-ne555"));
        items.add(new MiniprjData("Mobile incoming call indicator", "http://www.circuitstoday.com/mobile-incoming-call-indicator"));
        items.add(new MiniprjData("Model railway time circuit", "http://www.555-timer-circuits.com/model-railway-time.html"));
        items.add(new MiniprjData("Mosquito repeller circuit", "http://www.555-timer-circuits.com/mosquito-repeller.html"));
        items.add(new MiniprjData("Motor pwm circuit", "http://www.555-timer-circuits.com/motor-pwm.html"));
        items.add(new MiniprjData("Music box circuit", "http://www.555-timer-circuits.com/music-box.html"));

        items.add(new MiniprjData("Musical horn circuit", "http://www.circuitstoday.com/musical-horn-circuit"));
        items.add(new MiniprjData("Photo Switch Circuit", "http://www.circuitstoday.com/photo-switch-circuit"));
        items.add(new MiniprjData("Police lights circuit", "http://www.555-timer-circuits.com/police-lights.html"));
        items.add(new MiniprjData("Police siren circuit", "http://www.555-timer-circuits.com/police-siren.html"));
        // Two rows share this title but point to different pages. Clicks resolve by position, not
        // by name, so each row still opens its own page. The same holds for the two Servo tester
        // rows.
        items.add(new MiniprjData("Rain alarm circuit", "http://www.555-timer-circuits.com/rain-alarm.html"));
        items.add(new MiniprjData("Rain alarm circuit", "http://www.circuitstoday.com/rain-alarm-circuit"));
        items.add(new MiniprjData("Reaction timer game circuit", "http://www.555-timer-circuits.com/reaction-timer-game.html"));
        items.add(new MiniprjData("Remote controlled switch circuit", "http://www.circuitstoday.com/remote-controlled-appliance-switch-circuit"));
        items.add(new MiniprjData("Roulette circuit", "http://www.555-timer-circuits.com/roulette.html"));
        items.add(new MiniprjData("Screamer circuit", "http://www.555-timer-circuits.com/screamer-siren-light-controlled.html"));
        items.add(new MiniprjData("Servo tester circuit", "http://www.555-timer-circuits.com/servo-tester.html"));
        items.add(new MiniprjData("Servo tester circuit", "http://www.555-timer-circuits.com/servo-controller.html"));
        items.add(new MiniprjData("Siren 100db circuit", "http://www.555-timer-circuits.com/siren-100db.html"));
        items.add(new MiniprjData("Stepper motor controller te555-1 circuit", "http://www.555-timer-circuits.com/stepper-motor-controller.html"));
        items.add(new MiniprjData("Stun gun circuit", "http://www.555-timer-circuits.com/stun-gun.html"));
        items.add(new MiniprjData("Ticking bomb circuit", "http://www.555-timer-circuits.com/ticking-bomb.html"));
        items.add(new MiniprjData("Tilt switch circuit", "http://www.555-timer-circuits.com/tilt-switch.html"));
        items.add(new MiniprjData("Touch switch and touch on-off circuit", "http://www.555-timer-circuits.com/touch-switch.html"));
        items.add(new MiniprjData("Toy organ circuit", "http://www.555-timer-circuits.com/toy-organ.html"));
        items.add(new MiniprjData("Traffic lights circuit", "http://www.555-timer-circuits.com/traffic-lights.html"));
        items.add(new MiniprjData("Transistor tester circuit", "http://www.555-timer-circuits.com/transistor-tester.html"));
        items.add(new MiniprjData("Tv remote control jammer circuit", "http://www.555-timer-circuits.com/tv-remote-control-jammer.html"));
        items.add(new MiniprjData("Uneven clicks circuit", "http://www.555-timer-circuits.com/uneven-clicks.html"));
        items.add(new MiniprjData("Up/down fading led circuit", "http://www.555-timer-circuits.com/up-down-fading-led.html"));
        items.add(new MiniprjData("Voltage doubler circuit", "http://www.555-timer-circuits.com/voltage-doubler.html"));
        items.add(new MiniprjData("Wailing siren circuit", "http://www.555-timer-circuits.com/wailing-siren.html"));
        items.add(new MiniprjData("Zener diode tester circuit", "http://www.555-timer-circuits.com/zener-diode-tester.html"));

        // Hands the adapter the same list object it already holds.
        adapter.setItems(items);
        // Without this call the ListView keeps showing stale rows after the list changes.
        adapter.notifyDataSetChanged();

    }

    /**
     * Opens the page for the entry at a list position by sending a view intent with that entry's
     * url.
     */
    public void openItemUrl(int position) {
        // Ignores positions outside the list, such as -1, instead of letting items.get throw
        // IndexOutOfBoundsException.
        if (position < 0 || position >= items.size())
            return;
        MiniprjData d = items.get(position);

        try {
            // ACTION_VIEW with an http address lets the system pick an installed handler, usually
            // a browser.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(d.url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Error in launch default browser", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e2) {
            Log.e(logTag, "goto_url: " + e2.getMessage());
        }
    }
}
