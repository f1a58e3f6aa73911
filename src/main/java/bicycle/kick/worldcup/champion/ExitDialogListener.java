package bicycle.kick.worldcup.champion;

import android.content.DialogInterface;

import com.google.ads.d_2;

class ExitDialogListener implements DialogInterface.OnClickListener {

	final BicycleKick kick;

    ExitDialogListener(BicycleKick kick) {
		this.kick = kick;
	}

	public void onClick(DialogInterface dialog, int which) {
		d_2 adRequest1 = new d_2();
        kick.interstitial.a(adRequest1);
        kick.interstitial.a(new ExitDialogAdListener(this));
		kick.finish();
	}
}
