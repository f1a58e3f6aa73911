/*
 * Plays a bundled SWF asset in a WebView, sets up push registration, and drives interstitial ads
 * and a rating prompt around the game. onCreate reads the "main" preferences, registers with GCM
 * or runs a RegistrationTask for an id it already has, starts an interstitial load, then
 * configures the WebView. The single interstitial field is shared with the listener classes: each
 * new loadAd is paired with setAdListener, which decides whether the ad is shown when it arrives.
 * The "rating" preference, set only by openMarketRating, decides whether the back key exits at
 * once or first shows the rating dialog.
 */
package bicycle.kick.worldcup.champion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.google.android.gcm.GCMRegistrar;

public class BicycleKick extends Activity {
    
    /**
     * Holds the running registration task; RegistrationTask sets it back to null in onPostExecute.
     */
    AsyncTask registerTask;
    InterstitialAd interstitial;
    /**
     * Stays null until onCreate assigns it, so openMarketRating and onKeyDown rely on onCreate
     * having run first.
     */
    SharedPreferences prefs = null;   
 
	public void showRateDialog() {
	    AlertDialog.Builder adb = new AlertDialog.Builder(this);
	    adb.setIcon(R.drawable.five_star);
	    adb.setTitle("Rate Me");
	    adb.setMessage("If this app inspire you,please rate me,thanks!");
	    // The positive button is labelled "Maybe Later" and leads to ExitDialogListener, which
	    // finishes the activity; the negative "Rate Now" button leads to openMarketRating.
	    adb.setPositiveButton("Maybe Later", new ExitDialogListener(this));
	    adb.setNegativeButton("Rate Now", 
	    		new RateNowListener(this));
	    adb.create().show();
	}
	
	public void openMarketRating(){
		Uri uri = Uri.parse("market://details?id=bicycle.kick.worldcup.champion");
	    startActivity(new Intent(Intent.ACTION_VIEW, uri));
	    // Records that the user went to rate, so later back presses finish directly instead of
	    // showing the dialog again; commit writes the change synchronously.
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putBoolean("rating", true);
	    editor.commit();
	}
	   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.penalty);
        //Read Preferences       
        prefs = getSharedPreferences("main", MODE_PRIVATE);        
        //Register the client 
        PackageChecker check = new PackageChecker();
        if(check.isInstalled("com.google.android.gsf", this)) {
          final String regId = GCMRegistrar.getRegistrationId(this);
          // An empty id means no registration is stored yet; the id requested by
          // GCMRegistrar.register arrives later in GCMIntentService.onRegistered, which then
          // registers it with the app server.
          if (regId.equals("")) {
            // Automatically registers application on startup.
            GCMRegistrar.register(this, new String[]{"YOUR_GCM_SENDER_ID"});
          } else { 
        	// already registered with GCM, register on the app server
              registerTask = new RegistrationTask(this, this, regId);
              // The three null arguments are ignored, since RegistrationTask.doInBackground does
              // not read its parameters.
              registerTask.execute(null, null, null);
          }
        }
        
        // these ad code would appear in the game start.
    	interstitial = new InterstitialAd(this, "YOUR_ADMOB_UNIT_ID");  
        interstitial.loadAd(new AdRequest());
        interstitial.setAdListener(new MainAdListener(this));    
                
        // used to set the web view flash.
        WebView web = findViewById(R.id.web_flash);  
        WebSettings webSettings = web.getSettings();  
        webSettings.setPluginsEnabled(true);  
        webSettings.setJavaScriptEnabled(true);  
        webSettings.setAllowFileAccess(true);  
        webSettings.setDefaultTextEncodingName("GBK");   
        web.setBackgroundColor(Color.TRANSPARENT);
        // the content played is in the assets directory.
        web.loadUrl("file:///android_asset/BicycleKick.swf");   
        // FlashWebViewClient stops every link navigation inside this WebView and starts an
        // interstitial load instead.
        web.setWebViewClient(new FlashWebViewClient(this));
    }
    
    // show the exist ad code if you press the back button.  
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
		    // Both back-key paths return true, so the default back handling never runs here; the
		    // activity finishes only once rating has been recorded.
		    if(prefs.getBoolean("rating", false)){
		    	interstitial.loadAd(new AdRequest());
		        interstitial.setAdListener(new ExitAdListener(this));
		        finish();
		    } else {
			    showRateDialog();
		    }  
		    return true;
		} else if(keyCode == KeyEvent.KEYCODE_HOME){
			// The home-key branch only shows an ad that is already loaded and then falls through
			// to the default handling.
			if (interstitial.isReady()) {
				interstitial.show();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
	protected void onPause(){
		// Leaving the activity shows any interstitial that has finished loading.
		if (interstitial.isReady()) {
			interstitial.show();
		}
		super.onPause();
	}
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
}
