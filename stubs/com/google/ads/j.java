package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * A stand-in for the ad service's interstitial: a request is answered later on
 * the main looper, as over a network, with an ad that is then ready; showing it
 * puts up a toast.
 */
public class j implements a_2 {
	private final Activity activity;
	private c_2 listener;
	private boolean ready;

	public j(Activity activity, String adUnitId) {
		this.activity = activity;
	}

	public void a(d_2 request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ready = true;
				if (listener != null) {
					listener.a(j.this);
				}
			}
		});
	}

	public void a(c_2 listener) {
		this.listener = listener;
	}

	public boolean a() {
		return ready;
	}

	public void b() {
		if (ready) {
			ready = false;
			Toast.makeText(activity, "Ad", Toast.LENGTH_SHORT).show();
		}
	}
}
