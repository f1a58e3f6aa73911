/*
 * Forwards the rate dialog's "Rate Now" button to openMarketRating on the activity that built the
 * dialog.
 */
package bicycle.kick.worldcup.champion;

import android.content.DialogInterface;

class RateNowListener implements DialogInterface.OnClickListener {

	final BicycleKick kick;

    RateNowListener(BicycleKick kick) {
		this.kick = kick;
	}

	public void onClick(DialogInterface dialog, int which) {
		kick.openMarketRating();
	}
}
