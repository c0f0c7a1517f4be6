/*
 * Shows a fixed, numbered catalogue of circuit projects built around a timer chip and opens the
 * web page of the project the user taps. onCreate creates an empty list, gives that same list to
 * the adapter and registers a click listener. Each onResume refills the list with loadProjects and
 * tells the adapter to redraw. A tap passes the row position to openProject, which looks up that
 * entry's address and hands it to a shared helper that opens it. Positions are the only identity
 * an entry has, because some titles appear more than once.
 */
package com.norritec.act_resource.vc_mini_project;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.ArrayList;

public class Activity_miniproject extends MyLangCompat {
    /**
     * Tag used only for the click log below.
     */
    final String logTag = "timer";
    Context context = this;
    Myapp app;
    ListView listView;

    /**
     * This list is created once in onCreate and shared with the adapter, so clearing and refilling
     * it here changes what the adapter shows.
     */
    ArrayList<MiniprjData> projects;
    MiniprjAdapter adapter;


    public void loadProjects() {
        // Clearing first matters because onResume calls this on every return to the foreground;
        // without it, each resume would append another full copy of the catalogue.
        projects.clear();
        // Each entry pairs a display title with a page address, and the order of these calls is
        // the order and numbering shown in the list.
        projects.add(new MiniprjData("3x3x3 led cube circuit", "http://www.555-timer-circuits.com/3x3x3-cube.html"));
        projects.add(new MiniprjData("7-Segment Counter Circuit ", "http://www.circuitstoday.com/7-segment-counter-circuit"));
        projects.add(new MiniprjData("10 Minute timer circuit.", "http://www.circuitstoday.com/10-minute-timer-circuit"));
        projects.add(new MiniprjData("4 way traffic lights circuit", "http://www.555-timer-circuits.com/traffic-lights-4-way.html"));
        projects.add(new MiniprjData("555 amplifier circuit", "http://www.555-timer-circuits.com/555-amplifier.html"));
        projects.add(new MiniprjData("Automatic curtain closer circuit ", "http://www.555-timer-circuits.com/automatic-curtain-closer.html"));
        projects.add(new MiniprjData("Bi-polar led driver circuit", "http://www.555-timer-circuits.com/bi-polar-led-driver.html"));
        projects.add(new MiniprjData("Bike turning signal circuit", "http://www.555-timer-circuits.com/bike-turning-signal.html"));
        projects.add(new MiniprjData("Brightness controller for low power lamps", "http://www.circuitstoday.com/brightness-controller-for-low-power-lamps"));
        projects.add(new MiniprjData("Car tachometer circuit", "http://www.555-timer-circuits.com/car-tachometer.html"));
        projects.add(new MiniprjData("Continuity tester circuit", "http://www.555-timer-circuits.com/continuity-tester.html"));
        projects.add(new MiniprjData("Dark detector circuit", "http://www.555-timer-circuits.com/dark-detector.html"));
        projects.add(new MiniprjData("Ding-Dong sound generator", "http://www.circuitstoday.com/ding-dong-sound-generator"));
        projects.add(new MiniprjData("Diy infrared motion detector", "http://www.circuitstoday.com/infrared-motion-detector-circuit"));
        projects.add(new MiniprjData("Driving a bi-colour led circuit", "http://www.555-timer-circuits.com/driving-a-bi-coloured-led.html"));
        projects.add(new MiniprjData("Driving a relay circuit", "http://www.555-timer-circuits.com/driving-a-relay.html"));
        projects.add(new MiniprjData("Dummy alarm circuit", "http://www.555-timer-circuits.com/dummy-alarm.html"));
        // Titles are shown as written, including trailing spaces and mixed capitalisation.
        projects.add(new MiniprjData("Flasher Circuit using NE 555 ", "http://www.circuitstoday.com/lamp-flasher-using-ne-555"));
        projects.add(new MiniprjData("Flashing indicators circuit", "http://www.555-timer-circuits.com/flashing-indicators.html"));
        projects.add(new MiniprjData("Flashing led circuit", "http://www.555-timer-circuits.com/flashing-led.html"));
        projects.add(new MiniprjData("Flashing LED unit", "http://www.circuitstoday.com/flashing-led-unit"));
        projects.add(new MiniprjData("Flashing railroad lights circuit", "http://www.555-timer-circuits.com/flashing-railroad-lights.html"));
        projects.add(new MiniprjData("Hee haw siren circuit", "http://www.555-timer-circuits.com/hee-haw-siren.html"));
        projects.add(new MiniprjData("Hulda clark's zapper circuit", "http://www.555-timer-circuits.com/clark-zapper.html"));
        projects.add(new MiniprjData("InfraRed (IR) Sensor/Detector", "http://www.circuitstoday.com/ir-level-detector"));
        projects.add(new MiniprjData("Knight rider circuit", "http://www.555-timer-circuits.com/knight-rider.html"));
        projects.add(new MiniprjData("Laser ray circuit", "http://www.555-timer-circuits.com/laser-ray-sound.html"));
        projects.add(new MiniprjData("Latch circuit", "http://www.555-timer-circuits.com/latch.html"));
        projects.add(new MiniprjData("Led dice (with slow down) circuit", "http://www.555-timer-circuits.com/led-dice.html"));
        projects.add(new MiniprjData("Led dimmer circuit", "http://www.555-timer-circuits.com/led-dimmer.html"));
        projects.add(new MiniprjData("Light detector circuit", "http://www.555-timer-circuits.com/light-detector.html"));
        projects.add(new MiniprjData("Machine gun circuit", "http://www.555-timer-circuits.com/machine-gun.html"));
        projects.add(new MiniprjData("Metal detector circuit", "http://www.555-timer-circuits.com/metal-detector.html"));
        projects.add(new MiniprjData("Metronome circuit", "http://www.555-timer-circuits.com/metronome.html"));
        projects.add(new MiniprjData("Missing pulse detector circuit using NE555", "http://www.circuitstoday.com/missing-pulse-detector-circuit-using-ne555"));
        projects.add(new MiniprjData("Mobile incoming call indicator", "http://www.circuitstoday.com/mobile-incoming-call-indicator"));
        projects.add(new MiniprjData("Model railway time circuit", "http://www.555-timer-circuits.com/model-railway-time.html"));
        projects.add(new MiniprjData("Mosquito repeller circuit", "http://www.555-timer-circuits.com/mosquito-repeller.html"));
        projects.add(new MiniprjData("Motor pwm circuit", "http://www.555-timer-circuits.com/motor-pwm.html"));
        projects.add(new MiniprjData("Music box circuit", "http://www.555-timer-circuits.com/music-box.html"));
        projects.add(new MiniprjData("Musical horn circuit", "http://www.circuitstoday.com/musical-horn-circuit"));
        projects.add(new MiniprjData("Photo Switch Circuit", "http://www.circuitstoday.com/photo-switch-circuit"));
        projects.add(new MiniprjData("Police lights circuit", "http://www.555-timer-circuits.com/police-lights.html"));
        projects.add(new MiniprjData("Police siren circuit", "http://www.555-timer-circuits.com/police-siren.html"));
        projects.add(new MiniprjData("Rain alarm circuit", "http://www.555-timer-circuits.com/rain-alarm.html"));
        // This title repeats the previous one with a different address; the two rows are told
        // apart only by position.
        projects.add(new MiniprjData("Rain alarm circuit", "http://www.circuitstoday.com/rain-alarm-circuit"));
        projects.add(new MiniprjData("Reaction timer game circuit", "http://www.555-timer-circuits.com/reaction-timer-game.html"));
        projects.add(new MiniprjData("Remote controlled switch circuit", "http://www.circuitstoday.com/remote-controlled-appliance-switch-circuit"));
        projects.add(new MiniprjData("Roulette circuit", "http://www.555-timer-circuits.com/roulette.html"));
        projects.add(new MiniprjData("Screamer circuit", "http://www.555-timer-circuits.com/screamer-siren-light-controlled.html"));
        projects.add(new MiniprjData("Servo tester circuit", "http://www.555-timer-circuits.com/servo-tester.html"));
        // Another repeated title with its own address; tapping either row opens the address stored
        // at that position.
        projects.add(new MiniprjData("Servo tester circuit", "http://www.555-timer-circuits.com/servo-controller.html"));
        projects.add(new MiniprjData("Siren 100db circuit", "http://www.555-timer-circuits.com/siren-100db.html"));
        projects.add(new MiniprjData("Stepper motor controller te555-1 circuit", "http://www.555-timer-circuits.com/stepper-motor-controller.html"));
        projects.add(new MiniprjData("Stun gun circuit", "http://www.555-timer-circuits.com/stun-gun.html"));
        projects.add(new MiniprjData("Ticking bomb circuit", "http://www.555-timer-circuits.com/ticking-bomb.html"));
        projects.add(new MiniprjData("Tilt switch circuit", "http://www.555-timer-circuits.com/tilt-switch.html"));
        projects.add(new MiniprjData("Touch switch and touch on-off circuit", "http://www.555-timer-circuits.com/touch-switch.html"));
        projects.add(new MiniprjData("Toy organ circuit", "http://www.555-timer-circuits.com/toy-organ.html"));
        projects.add(new MiniprjData("Traffic lights circuit", "http://www.555-timer-circuits.com/traffic-lights.html"));
        projects.add(new MiniprjData("Transistor tester circuit", "http://www.555-timer-circuits.com/transistor-tester.html"));
        projects.add(new MiniprjData("Tv remote control jammer circuit", "http://www.555-timer-circuits.com/tv-remote-control-jammer.html"));
        projects.add(new MiniprjData("Uneven clicks circuit", "http://www.555-timer-circuits.com/uneven-clicks.html"));
        projects.add(new MiniprjData("Up/down fading led circuit", "http://www.555-timer-circuits.com/up-down-fading-led.html"));
        projects.add(new MiniprjData("Voltage doubler circuit", "http://www.555-timer-circuits.com/voltage-doubler.html"));
        projects.add(new MiniprjData("Wailing siren circuit", "http://www.555-timer-circuits.com/wailing-siren.html"));
        projects.add(new MiniprjData("Zener diode tester circuit", "http://www.555-timer-circuits.com/zener-diode-tester.html"));

        // The adapter already holds this same list from onCreate; passing it again keeps the
        // reference in step, and notifyDataSetChanged makes the list redraw with the refilled
        // entries.
        adapter.setProjects(projects);
        adapter.notifyDataSetChanged();
    }

    public void initViews() {
        listView = findViewById(R.id.lv);

        // When the application reports ads as disabled, the banner container is hidden.
        if (!((Myapp)getApplication()).isAdsEnabled())
        {
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    public void openProject(int position) {
        // Out-of-range positions are ignored, for example a tap at position 70 when the list holds
        // 68 entries, so get never throws.
        if( (position<0)  || ( position >= projects.size())) {
            return;
        }
        // The address comes straight from the data object's field; no check is made that it is
        // present.
        String url = projects.get(position).url;
        // Opening the page is left to a shared helper, which receives this activity's context.
        NumberParser2.openUrl(context, url);

    }

    public void onBanner_click(View v) {
        ((Myapp) getApplication()).showAds(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miniproject);
        // Devices that report a version below 7.0 are locked to portrait.
        if (DeviceUtil.getAndroidVersion(this) < 7.0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Keeps a typed reference to the application object for the life of the activity.
        this.app = (Myapp) this.getApplication();

        setTitle("555 Projects");
        // This needs the content view set above, because it looks up the list and banner views
        // inside that layout.
        initViews();

        // The list is created before the adapter so both share one instance; it stays empty until
        // onResume fills it.
        projects = new ArrayList<>();
        adapter = new MiniprjAdapter(context, projects);
        listView.setAdapter(adapter);
        // A click forwards only its row position; with the numbering starting at 1, the row
        // labelled 1 is position 0.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(logTag, "onItemClick: " + position);
                openProject(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here instead of in onCreate makes the catalogue be rebuilt each time the
        // screen comes back.
        loadProjects();
    }


}
