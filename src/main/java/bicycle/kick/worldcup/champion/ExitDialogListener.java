/*
 * Handles the rate dialog's "Maybe Later" button: it starts a new interstitial load, attaches
 * ExitDialogAdListener to show the ad when it arrives, and finishes the activity.
 */
package bicycle.kick.worldcup.champion;

import android.content.DialogInterface;

import com.google.ads.AdRequest;

class ExitDialogListener implements DialogInterface.OnClickListener {

	final BicycleKick kick;

    ExitDialogListener(BicycleKick kick) {
		this.kick = kick;
	}

	public void onClick(DialogInterface dialog, int which) {
		kick.interstitial.loadAd(new AdRequest());
        kick.interstitial.setAdListener(new ExitDialogAdListener(this));
		kick.finish();
	}
}
