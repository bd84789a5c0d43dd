/*
 * Each method matches the Activity callback of the same name and arguments, so a host can forward
 * its lifecycle events one-to-one to any implementer.
 */
package com.lt.innerinterface;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/*************************************** Unity activity 的生命周期 监听,如果要增加其他的,可以在里面在增加 **************************************************/
public interface IActivityListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onBackPressed();
	void onConfigurationChanged(Configuration newConfig);
	void onDestroy();
	void onNewIntent(Intent intent);
	void onPause();
	void onRestart();
	void onResume();
	void onSaveInstanceState(Bundle outState);
	void onStart();
	void onStop();
}
