package com.google.android.gcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * A stand-in for Google's push client: the registrar. It keeps the
 * registration id and whether the app server has it, and asks the push service
 * by intent to register or unregister.
 */
public final class GCMRegistrar {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}

	// the kept registration id, or ""
	public static String getRegistrationId(Context context) {
		return prefs(context).getString("regId", "");
	}

	public static void setRegistrationId(Context context, String regId) {
		prefs(context).edit().putString("regId", regId).commit();
	}

	public static void register(Context context, String... senderIds) {
		context.startService(request(context, "REGISTER").putExtra("sender", TextUtils.join(",", senderIds)));
	}

	public static void unregister(Context context) {
		context.startService(request(context, "UNREGISTER"));
	}

	private static Intent request(Context context, String what) {
		Intent intent = new Intent("com.google.android.c2dm.intent." + what);
		intent.setPackage("com.google.android.gsf");
		return intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
	}

	public static boolean isRegisteredOnServer(Context context) {
		return prefs(context).getBoolean("onServer", false);
	}

	public static void setRegisteredOnServer(Context context, boolean onServer) {
		prefs(context).edit().putBoolean("onServer", onServer).commit();
	}
}
