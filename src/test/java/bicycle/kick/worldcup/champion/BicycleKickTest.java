/*
 * Robolectric tests of the BicycleKick activity: each test builds and sets up a fresh activity,
 * then drives it through its Back key, its WebView client, its rate dialog or its pause. Each then
 * checks what the activity loaded, started, stored or showed. InterstitialAd.show puts up one
 * toast for each ready ad, so the toast count measures the ads shown, and setup alone leaves it at
 * 1.
 */
package bicycle.kick.worldcup.champion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.google.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BicycleKickTest {
	ActivityController<BicycleKick> controller;
	BicycleKick kick;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(BicycleKick.class).setup();
		kick = controller.get();
	}

	/**
	 * Presses Back through onKeyDown, then runs the main looper's queued work so that anything the
	 * handler posts has happened before the test looks.
	 */
	void back() {
		kick.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startPlaysTheGameAndShowsAnAd() {
		WebView web = kick.findViewById(R.id.web_flash);
		assertEquals("file:///android_asset/BicycleKick.swf", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertTrue(web.getSettings().getAllowFileAccess());
		assertEquals("GBK", web.getSettings().getDefaultTextEncodingName());
		assertEquals(0, shadowOf(web).getBackgroundColor());
		assertTrue(shadowOf(web).getWebViewClient() instanceof FlashWebViewClient);
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(kick.onCreateOptionsMenu(new RoboMenu(kick)));
	}

	@Test
	public void linkInTheGameIsKeptAndShowsAnAd() {
		WebView web = kick.findViewById(R.id.web_flash);
		// A true answer means the WebView does not follow the link itself; after idling, one more
		// toast has appeared.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.com/"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void rateNowOpensTheMarketAndIsRemembered() {
		back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Me", shadowOf(dialog).getTitle());
		// In this dialog the negative button is the rate button: it opens this package's market
		// page and stores rating=true in the main preferences without finishing the activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=bicycle.kick.worldcup.champion",
				shadowOf(kick).getNextStartedActivity().getDataString());
		assertTrue(kick.getSharedPreferences("main", 0).getBoolean("rating", false));
		assertFalse(kick.isFinishing());
	}

	@Test
	public void maybeLaterClosesWithAnAd() {
		back();
		// The positive button finishes the activity and shows one more ad on the way out.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(kick.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void backAfterRatingClosesWithAnAd() {
		// With rating already stored, Back skips the dialog entirely.
		kick.getSharedPreferences("main", 0).edit().putBoolean("rating", true).commit();
		back();
		assertTrue(kick.isFinishing());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void pauseShowsAReadyAd() {
		assertFalse(kick.interstitial.isReady());
		// Clearing the listener means the load's onReceiveAd reaches nobody, so the ad just stays
		// ready; pause is then what shows it, which turns ready off and adds the second toast.
		kick.interstitial.setAdListener(null);
		kick.interstitial.loadAd(new AdRequest());
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause();
		assertFalse(kick.interstitial.isReady());
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
