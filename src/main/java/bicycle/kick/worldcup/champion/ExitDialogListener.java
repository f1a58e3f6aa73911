package bicycle.kick.worldcup.champion;

import android.content.DialogInterface;

import com.google.ads.AdRequest;

class ExitDialogListener implements DialogInterface.OnClickListener {

	final BicycleKick kick;

    ExitDialogListener(BicycleKick kick) {
		this.kick = kick;
	}

	public void onClick(DialogInterface dialog, int which) {
		AdRequest adRequest1 = new AdRequest();
        kick.interstitial.loadAd(adRequest1);
        kick.interstitial.setAdListener(new ExitDialogAdListener(this));
		kick.finish();
	}
}
