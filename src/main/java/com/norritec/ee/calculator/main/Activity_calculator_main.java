/*
 * Shows a portrait list of calculators, opens the chosen calculator's activity on tap, and adds an
 * options menu and a file-sharing flow. onCreate prepares the app folder, fills CalculatorArray
 * through add_data, and hands that same list to ListAdapter_calculator, so list positions and
 * array indexes line up. Sharing is a round trip: ShareFile_Handler starts a file picker with
 * request code ACTIVITY_SHARE_SELECTION, and onActivityResult passes the returned path to
 * ShareFile_Handler2.
 */
package com.norritec.ee.calculator.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norritec.decibel.Activity_decibel;
import com.norritec.ee.freq.Activity_freq_time;
import com.norritec.ee.freq.Activity_freq_wavelength;
import com.norritec.ee.lccircuit.freq.Activity_LC_tab;
import com.norritec.ee.ratio.Activity_divider;
import com.norritec.ee.ratio.Activity_ohm;
import com.norritec.ee.ratio.Activity_r1r2;
import com.norritec.ee.obvivo.freq.Activity_rc_freq_tab;
import com.norritec.ee.obvivo.time.Activity_rc_time_tab;
import com.norritec.ee.brilerio.freq.Activity_RL_tab;
import com.norritec.ee.serpar.Activity_res_parallel_tab;
import com.norritec.ee.serpar.Activity_res_series_tab;
import com.norritec.ee.smd_res.Activity_smd_res;
import com.norritec.ee.melvitec.Activity_delta2_star;
import com.norritec.ee.melvitec.Activity_star2_delta;
import com.norritec.ee.timer555.Activity_timer_astable_tab;
import com.norritec.ee.timer555.Activity_timer_monostable_tab;
import com.norritec.ee.tolerance.Activity_comp_value;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;
import com.norritec.menu.CMenu;
import com.norritec.misc.CGlobal;
import com.norritec.misc.CSDCard;
import com.norritec.misc.Util_common;

import java.util.ArrayList;

// calculator main activity
public class Activity_calculator_main extends AppCompatActivity {
	Context context = this;

	/**
	 * The adapter keeps this list by reference and the item click listener reads it by position,
	 * so any change to it has to be followed by notifying the adapter.
	 */
	ArrayList<CalculatorData> CalculatorArray = new ArrayList<CalculatorData>();
	ListAdapter_calculator adapter = null;
	/**
	 * Request code that links the startActivityForResult call in ShareFile_Handler to the matching
	 * case in onActivityResult.
	 */
	final int ACTIVITY_SHARE_SELECTION = 1000;


	public void GetViews()
	{

	}

	/**
	 * Add calculator to data set
	 * @param iconID calculator icon id
	 * @param strTitle calculator name
	 * @param activityClass the activity class
	 */
	public void Add_Calculator_Ex(int iconID, String strTitle, Class<?> activityClass) {
		// Entries are appended, so the call order in add_data is the order in which rows appear in
		// the list.
		CalculatorArray.add(new CalculatorData(iconID, strTitle, activityClass));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById call below, otherwise the list view
		// lookup returns null.
		setContentView(R.layout.activity_calculator_main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		GetViews();

		// The folder is created only when CSDCard.isSDExist() reports storage, but the media scan
		// below runs either way.
		if (CSDCard.isSDExist()) {
			CSDCard.createDirIfNotExists("EE_Calculator");
		}

		// Let the media scanner index the app folder and the config file
		String sPath1 = Environment.getExternalStorageDirectory().toString() + "/EE_Calculator";
		String sPath2 = Environment.getExternalStorageDirectory().toString() + "/EE_Calculator/config.txt";
		String paths[] = new String[]{sPath1, sPath2};
		Util_common.callMediaScanner(context, paths);

		// The list is filled before the adapter is built, so the first layout pass already has
		// every row.
		add_data();
		ListView lv = (ListView) findViewById(R.id.lv_calculator_main);
		adapter = new ListAdapter_calculator(this, CalculatorArray);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
						// The position indexes CalculatorArray directly, which works because the
						// adapter counts and draws its rows from the same list.
						CalculatorData r = CalculatorArray.get(position);

						// An explicit intent is built from the Class stored with the entry; for
						// example, the first row starts Activity_comp_value.
						Intent intent = new Intent(context, r.activityClass);
						startActivity(intent);
					}
				});
	}

	/**
	 * Add data to the array
	 */
	public void add_data() {
		// Display order follows these calls: general conversions first, then resistor networks,
		// then RC, RL and LC, and last the two 555 timer modes.
		Add_Calculator_Ex(R.drawable.icon_comp_value, "Component value (range)", Activity_comp_value.class);
		Add_Calculator_Ex(R.drawable.icom_smd_mark, "SMD Resistor value", Activity_smd_res.class);
		Add_Calculator_Ex(R.drawable.icon_decibel, "Decibel dBm, dBu, dBV", Activity_decibel.class);
		Add_Calculator_Ex(R.drawable.icon_freq_time, "Frequency ↔ period conversion", Activity_freq_time.class);
		Add_Calculator_Ex(R.drawable.icon_freq_wavelength, "Frequency ↔ wavelength conversion", Activity_freq_wavelength.class);


		Add_Calculator_Ex(R.drawable.icon_parallel, "Parallel", Activity_res_parallel_tab.class);
		Add_Calculator_Ex(R.drawable.icon_series, "Series", Activity_res_series_tab.class);
		Add_Calculator_Ex(R.drawable.icon_r1r2, "Ratio R1/R2", Activity_r1r2.class);
		Add_Calculator_Ex(R.drawable.icon_divider, "Voltage divider", Activity_divider.class);
		Add_Calculator_Ex(R.drawable.icon_ohm, "Ohm's Law", Activity_ohm.class);
		Add_Calculator_Ex(R.drawable.icon_y_delta, "Y to Δ conversion", Activity_star2_delta.class);
		Add_Calculator_Ex(R.drawable.icon_delta_y, "Δ to Y conversion", Activity_delta2_star.class);

		Add_Calculator_Ex(R.drawable.icon_rc_charging, "RC time constant", Activity_rc_time_tab.class);
		Add_Calculator_Ex(R.drawable.icon_rc_filter, "RC filter", Activity_rc_freq_tab.class);
		Add_Calculator_Ex(R.drawable.icon_rl_filter, "RL filter", Activity_RL_tab.class);
		Add_Calculator_Ex(R.drawable.icon_lc_filter, "LC filter", Activity_LC_tab.class);

		Add_Calculator_Ex(R.drawable.icon_timer_monostable, "Timer 555 monostable", Activity_timer_monostable_tab.class);
		Add_Calculator_Ex(R.drawable.icon_timer_astable, "Timer 555 astable", Activity_timer_astable_tab.class);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_calculator, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled item returns true after its action, and any other id goes to the default
		// case and is left to the superclass.
		switch (item.getItemId()) {
			case R.id.menu_filemanager:
				CMenu.FileManager(context);
				break;
			case R.id.menu_setting:
				CMenu.Setting(context);
				break;
			case R.id.menu_about:
				CMenu.AboutDialog(context);
				break;
			case R.id.menu_rate:
				CMenu.Rate(context);
				break;
			case R.id.menu_share:
				CMenu.Share(context);
				break;
			case R.id.menu_moreapp:
				CMenu.MoreApp(context);
				break;
			case R.id.menu_sharefile:
				ShareFile_Handler();
				break;
			default:
				return super.onOptionsItemSelected(item);

		}
		return true;
	}

	/**
	 * Fire up file manager to the SD card/app folder, select a file to share
	 */
	public void ShareFile_Handler() {
		// The Bundle keys are looked up by name on the receiving side, so they must keep these
		// spellings; the picker starts at the app folder from CGlobal, and the chosen file comes
		// back in the "FILENAME" extra.
		Intent detailIntent = new Intent(context, fileManager_activity.class);
		Bundle bundle = new Bundle();

		bundle.putInt("TYPE", 2);
		bundle.putString("FILTER", "*.*");
		bundle.putString("TITLE", getString(R.string.SELECT_A_FILE));
		bundle.putString("DEF_FILE_OR_PATH", CGlobal.getInstance().getSD_AppFolder());
		bundle.putInt("FLAG", 1);
		bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);
		bundle.putString("APP_NAME", getString(R.string.app_name));
		bundle.putString("SDCARD_FOLDER", "EE_Calculator");


		detailIntent.putExtras(bundle);
		startActivityForResult(detailIntent, ACTIVITY_SHARE_SELECTION);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A missing Intent and a missing "FILENAME" extra both become an empty string, so the
		// single length check below covers cancelled and empty results.
		String strPathname = data != null ? data.getStringExtra("FILENAME") : null;
		if (strPathname == null) strPathname = "";


		switch (requestCode) {

			case ACTIVITY_SHARE_SELECTION:
				// Sharing needs both a non-empty path and RESULT_OK; anything else is ignored.
				if (strPathname.length() != 0) {
					if (resultCode == RESULT_OK) {
						ShareFile_Handler2(strPathname);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Passes the selected path to Util_common.Share_file and is reached only from
	 * onActivityResult, after the checks there.
	 */
	public void ShareFile_Handler2(String strPathname) {
		Util_common.Share_file(context, strPathname);
	}
}
