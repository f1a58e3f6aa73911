package bicycle.kick.worldcup.champion;

import com.google.ads.a_2;
import com.google.ads.c_2;
import com.google.ads.e_2;

class ExitDialogAdListener implements c_2 {
	final ExitDialogListener owner;

    ExitDialogAdListener(ExitDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void a(a_2 adunit) {
		owner.kick.interstitial.b();
	}

	@Override
	public void a(a_2 adunit, e_2 errorcode) {
		
	}

	@Override
	public void b(a_2 adUnit) {
		
	}

	@Override
	public void c(a_2 adUnit) {
		
	}

	@Override
	public void d(a_2 adUnit) {
		
	}
}
