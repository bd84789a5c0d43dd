/*
 * Keeps one shared instance holding the activity and settings that init stores, and the lifecycle
 * listener that setActivityCallback stores. init must run before the getters that depend on it,
 * because getApplication, getScreenOrientation, getGameID and getCurrChannel dereference the
 * stored activity or config. Each on* method passes the activity's event to the listener when one
 * is set, and otherwise does nothing.
 */
package com.bh.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Holds the game's activity and settings once LTUnionSDK.LTUnionSDKInit has run, and hands the
 * activity's lifecycle to the channel's listener.
 */
public class UnionSDKInterface {
	private static UnionSDKInterface instance;
	private Activity activity;
	private SDKConfigData config;
	private ActivityCallbackAdapter activityCallback;

	private UnionSDKInterface() {
	}

	public static UnionSDKInterface getInstance() {
		if (instance == null)
			instance = new UnionSDKInterface();
		return instance;
	}

	/**
	 * Keeps the activity and reads the settings from its manifest's meta-data.
	 */
	public SDKConfigData init(Activity activity) {
		// Stored before the lookup, so getActivity works even when the settings can't be read.
		this.activity = activity;
		Bundle metaData = null;
		// If the package is not found, metaData stays null and SDKConfigData falls back to an
		// empty Bundle, so every setting then reads as null.
		try {
			metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
		}
		config = new SDKConfigData(metaData);
		return config;
	}

	public Activity getActivity() {
		return activity;
	}

	public SDKConfigData getConfig() {
		return config;
	}

	public Application getApplication() {
		return activity.getApplication();
	}

	/**
	 * The orientation the game's activity is declared with, as ActivityInfo's constants.
	 */
	public int getScreenOrientation() {
		try {
			return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation;
		} catch (PackageManager.NameNotFoundException e) {
			// Falls back to the unspecified orientation when the component can't be found.
			return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		}
	}

	public String getGameID() {
		// Null when LTGameId is absent; a numeric id such as 1001 comes back as the text "1001",
		// since SDKConfigData reads values as objects.
		return config.getString("LTGameId");
	}

	public String getCurrChannel() {
		return config.getString("LTChannelId");
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		// Replaces any earlier listener; passing null turns forwarding off.
		activityCallback = callback;
	}

	public void onPause() {
		// Every forwarder checks for a listener first, so events that arrive before
		// setActivityCallback are dropped.
		if (activityCallback != null)
			activityCallback.onPause();
	}

	public void onStart() {
		if (activityCallback != null)
			activityCallback.onStart();
	}

	public void onResume() {
		if (activityCallback != null)
			activityCallback.onResume();
	}

	public void onNewIntent(Intent newIntent) {
		if (activityCallback != null)
			activityCallback.onNewIntent(newIntent);
	}

	public void onStop() {
		if (activityCallback != null)
			activityCallback.onStop();
	}

	public void onDestroy() {
		if (activityCallback != null)
			activityCallback.onDestroy();
	}

	public void onRestart() {
		if (activityCallback != null)
			activityCallback.onRestart();
	}

	public void onBackPressed() {
		if (activityCallback != null)
			activityCallback.onBackPressed();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (activityCallback != null)
			activityCallback.onActivityResult(requestCode, resultCode, data);
	}

	public void onSaveInstanceState(Bundle outState) {
		if (activityCallback != null)
			activityCallback.onSaveInstanceState(outState);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (activityCallback != null)
			activityCallback.onConfigurationChanged(newConfig);
	}
}
