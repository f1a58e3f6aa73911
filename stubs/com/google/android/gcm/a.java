package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * A stand-in for Google's push client: the base of the app's push service. It
 * takes the push service's intents and calls the callback that fits, with the
 * application context.
 */
public abstract class a extends IntentService {

	public a(String... senderIds) {
		super("GCMIntentService");
	}

	@Override
	public void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			a(context, intent);
		} else if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			String regId = intent.getStringExtra("registration_id");
			String error = intent.getStringExtra("error");
			if (regId != null) {
				b.c(context, regId);
				a(context, regId);
			} else if (intent.hasExtra("unregistered")) {
				regId = b.d(context);
				b.c(context, "");
				b(context, regId);
			} else if ("SERVICE_NOT_AVAILABLE".equals(error)) {
				d(context, error);
			} else if (error != null) {
				c(context, error);
			}
		}
	}

	// a message
	protected abstract void a(Context context, Intent intent);

	// registered
	protected abstract void a(Context context, String registrationId);

	// unregistered
	protected abstract void b(Context context, String registrationId);

	// an error
	protected abstract void c(Context context, String errorId);

	// a recoverable error: true to try again
	protected boolean d(Context context, String errorId) {
		return true;
	}
}
