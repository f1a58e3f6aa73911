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
public class InterstitialAd implements Ad {
	private final Activity activity;
	private AdListener listener;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ready = true;
				if (listener != null) {
					listener.onReceiveAd(InterstitialAd.this);
				}
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		if (ready) {
			ready = false;
			Toast.makeText(activity, "Ad", Toast.LENGTH_SHORT).show();
		}
	}
}
