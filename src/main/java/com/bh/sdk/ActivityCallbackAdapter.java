package com.bh.sdk;

/**
 * Listener for the Unity activity's lifecycle, as the channel adapter hands it to
 * LTUnionSDK.LTsetActivityCallback. It is the share SDK's listener under the union SDK's name.
 */
public abstract class ActivityCallbackAdapter extends com.lt.innerinterface.ActivityCallbackAdapter {
}
