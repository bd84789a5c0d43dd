/*
 * Gives an empty body to all eleven lifecycle callbacks that UnionSDKInterface forwards, so a
 * listener subclass overrides only the events it handles and every other event does nothing.
 */
package com.lt.innerinterface;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * IActivityListener with every method empty, so that a listener overrides only what it needs.
 */
public abstract class ActivityCallbackAdapter implements IActivityListener {
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}
}
