// Stand-in for the GCM client's registrar: asks com.google.android.gsf to register or unregister the
// app, and keeps the registration id and the registered-on-server mark in the app's preferences.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class b {
	static final String REGISTRATION_ID = "regId";
	private static final String ON_SERVER = "onServer";

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}

	public static String d(Context context) {
		return prefs(context).getString(REGISTRATION_ID, "");
	}

	public static void a(Context context, String[] senderIds) {
		context.startService(gsf("com.google.android.c2dm.intent.REGISTER")
				.putExtra("sender", TextUtils.join(",", senderIds)));
	}

	public static void a(Context context) {
		context.startService(gsf("com.google.android.c2dm.intent.UNREGISTER"));
	}

	public static boolean g(Context context) {
		return prefs(context).getBoolean(ON_SERVER, false);
	}

	public static void a(Context context, boolean onServer) {
		prefs(context).edit().putBoolean(ON_SERVER, onServer).commit();
	}

	private static Intent gsf(String action) {
		return new Intent(action).setPackage("com.google.android.gsf");
	}
}
