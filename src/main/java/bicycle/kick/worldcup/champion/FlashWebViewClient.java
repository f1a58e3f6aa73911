package bicycle.kick.worldcup.champion;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.ads.d_2;

class FlashWebViewClient extends WebViewClient {
	 final BicycleKick kick;
	
    FlashWebViewClient(BicycleKick kick) {
		this.kick = kick;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView web, String url){
		d_2 adRequest1 = new d_2();
        kick.interstitial.a(adRequest1);
        kick.interstitial.a(new WebAdListener(this));
        
		return true;
	}
}
