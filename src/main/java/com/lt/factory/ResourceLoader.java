package com.lt.factory;

import android.content.Context;

/**
 * Looks up the share SDK's resources by name in the host app's package, so the SDK needs no R
 * class of its own. LtsSdkInterface.init hands it the context.
 */
public class ResourceLoader {
	private static Context context;

	public static void setContext(Context ctx) {
		context = ctx;
	}

	public static int getIdByName(String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
