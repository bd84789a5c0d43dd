/*
 * Contract for a share channel: init with an activity; share reports through a ShareListener.
 */
package com.lt.innerinterface;

import android.app.Activity;

import com.lt.outinterface.ShareListener;

public interface IshareAgent {

	void init(Activity context);
	
	void share(ShareInfo data, ShareListener callback,boolean shareStyle);

}
