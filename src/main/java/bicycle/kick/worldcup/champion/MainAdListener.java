package bicycle.kick.worldcup.champion;

import com.google.ads.a_2;
import com.google.ads.c_2;
import com.google.ads.e_2;

class MainAdListener implements c_2 {
	final BicycleKick kick;

    MainAdListener(BicycleKick kick) {
		this.kick = kick;
	}
    
	@Override
	public void a(a_2 adunit) {
		kick.interstitial.b();
		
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
