/*
 * Intercepts every link the WebView tries to follow: returning true keeps the page from
 * navigating, and a new interstitial load is started instead, with WebAdListener showing it on
 * arrival.
 */
package bicycle.kick.worldcup.champion;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.ads.AdRequest;

class FlashWebViewClient extends WebViewClient {
	 final BicycleKick kick;
	
    FlashWebViewClient(BicycleKick kick) {
		this.kick = kick;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView web, String url){
		kick.interstitial.loadAd(new AdRequest());
        kick.interstitial.setAdListener(new WebAdListener(this));
        
		return true;
	}
}
