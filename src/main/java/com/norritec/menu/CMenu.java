/*
 * Static actions for app menus, each starting an activity or an external intent from the given
 * Context. The two store actions catch ActivityNotFoundException and show a message box instead;
 * the in-app screens and the share chooser are started without catching.
 */
package com.norritec.menu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.norritec.act_about.Activity_about;
import com.norritec.eecalculatorpro.Activity_tolerance;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;
import com.norritec.misc.MyDialog;
import com.norritec.misc.Pref;
import com.norritec.ads.Activity_ads_wall;

public class CMenu {
	/**
	 * Show google play with the pro version
	 */
	public static void GoPro(Context ctx){
		// Uses a fixed package id, so it always opens that listing whichever app calls it, unlike
		// Rate, which uses the caller's own package.
		Uri uri = Uri.parse("market://details?id="+ "com.norritec.eecalculatorpro");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try
		{
			ctx.startActivity(goToMarket);
		}
		catch (ActivityNotFoundException e)
		{
			MyDialog.MessageBox(ctx, ctx.getString(R.string.app_name), ctx.getString(R.string.CANNOT_LAUNCH_GOOGLE_PLAY));			
		}				
	}

	
	/**
	 * More app info
	 */
	public static void MoreApp(Context ctx){
		Intent toMyApp = new Intent(ctx, Activity_ads_wall.class);
		
		Bundle extras = new Bundle();
		// Key names must match the ones Activity_ads_wall reads.
		extras.putBoolean("PackageEnglishOnly", true);
		extras.putString("TITLE", "More app from developer");
		toMyApp.putExtras(extras);
		ctx.startActivity(toMyApp);		
	}

	/**
	 * Launch file manager.
	 * @param ctx
	 */
	public static void FileManager(Context ctx)
	{
		 Intent detailIntent = new Intent(ctx, fileManager_activity.class);
		
		Bundle extras = new Bundle();
		// These extra keys and values must match what fileManager_activity reads; "*.*" asks it to
		// show every extension.
		extras.putInt("TYPE", 0);
		extras.putString("FILTER", "*.*");								//extensions to display
		extras.putInt("APP_ICON_ID",  R.drawable.ic_launcher);				//app icon		
		extras.putString("APP_NAME",ctx.getString(R.string.app_name));	//appname
		extras.putString("SDCARD_FOLDER", "EE_Calculator");				//sdcard folder name
		
		detailIntent.putExtras(extras);
		ctx.startActivity(detailIntent);
		return;
	}
	
	/**
	 * Launch setting in ee calculator
	 * @param ctx
	 */
	public static void Setting(Context ctx){
		 Intent detailIntent = new Intent(ctx, Activity_tolerance.class);
		 ctx.startActivity(detailIntent);
		 return ;
	}
	
	/**
	 * Show google play with this app
	 */
	public static void Rate(Context ctx){
		Uri uri = Uri.parse("market://details?id="+ ctx.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try
		{
			// The rated flag is saved before the launch, so it stays set even when the store
			// cannot be opened.
			Pref.Set_RatedApp(ctx, true);
			ctx.startActivity(goToMarket);
		}
		catch (ActivityNotFoundException e)
		{
			MyDialog.MessageBox(ctx, ctx.getString(R.string.app_name), ctx.getString(R.string.CANNOT_LAUNCH_GOOGLE_PLAY));			
		}
	}
	
	
	/**
	 * Share app with others in google play
	 */
	public static void Share(Context ctx){
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// The link is built from the running app's package name.
		sendIntent.putExtra(Intent.EXTRA_TEXT, "I would like to recommend you an application \"" + ctx.getString(R.string.app_name) + "\"\r\n" + " https://play.google.com/store/apps/details?id=" + ctx.getPackageName());
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.app_name));
		sendIntent.setType("text/plain");
		// Wraps the intent in a chooser, so the user picks the target app each time.
		ctx.startActivity(Intent.createChooser(sendIntent, "Share"));
	}
	
	/**
	 * Show about screen
	 * @param ctx
	 */
	public static void AboutDialog(Context ctx)
	{
		Intent intent = new Intent(ctx, Activity_about.class);
		ctx.startActivity(intent);
		return;
	}
}
