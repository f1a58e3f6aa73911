/*
 * Shows the interstitial as soon as an ad arrives for the load started by the rate dialog's "Maybe
 * Later" button, reaching it through the owning listener's activity field; the remaining callbacks
 * are empty.
 */
package bicycle.kick.worldcup.champion;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;

class ExitDialogAdListener implements AdListener {
	final ExitDialogListener owner;

    ExitDialogAdListener(ExitDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onReceiveAd(Ad ad) {
		owner.kick.interstitial.show();
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
		
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onDismissScreen(Ad ad) {
		
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}
}
