// Stand-in for the GCM client's intent service: dispatches the GCM intents that start it to the
// app's callbacks, with the application's context (what the callbacks register outlives the service).
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class a extends IntentService {
	protected a(String... senderIds) {
		super("GCMIntentService");
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			a(context, intent);
		} else if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = intent.getStringExtra("registration_id");
			String error = intent.getStringExtra("error");
			if (regId != null) {
				b.prefs(context).edit().putString(b.REGISTRATION_ID, regId).commit();
				c(context, regId);
			} else if (intent.getStringExtra("unregistered") != null) {
				String oldId = b.d(context);
				b.prefs(context).edit().remove(b.REGISTRATION_ID).commit();
				d(context, oldId);
			} else if ("SERVICE_NOT_AVAILABLE".equals(error)) {
				// The result of a(context, error) is ignored and nothing is retried, unlike the
				// GCM client, which retries with backoff when that callback returns true.
				a(context, error);
			} else if (error != null) {
				b(context, error);
			}
		}
	}

	protected abstract void a(Context context, Intent intent);

	protected boolean a(Context context, String errorId) {
		return true;
	}

	protected abstract void b(Context context, String errorId);

	protected abstract void c(Context context, String regId);

	protected abstract void d(Context context, String regId);
}
