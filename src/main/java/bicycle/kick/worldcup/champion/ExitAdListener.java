/*
 * Shows the activity's shared interstitial as soon as an ad arrives for the load started on a back
 * press after rating was recorded; the other callbacks do nothing, so a failed load is dropped.
 */
package bicycle.kick.worldcup.champion;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;

class ExitAdListener implements AdListener {
	final BicycleKick kick;

    ExitAdListener(BicycleKick kick) {
		this.kick = kick;
	}

	@Override
	public void onReceiveAd(Ad ad) {
		kick.interstitial.show();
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
