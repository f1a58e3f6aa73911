/*
 * Robolectric tests of the push path: a RECEIVE broadcast goes to GCMBroadcastReceiver, which aims
 * it at GCMIntentService, and the test hands that recorded intent to its own service instance. The
 * extras pick the behaviour: type chooses the market, a browser or the app. direct=1 opens the
 * link at once, direct=0 posts a notification whose click opens it, and sound=1 adds the default
 * sound. Helpers install packages, read notifications back and check the intent that opens each
 * link.
 */
package bicycle.kick.worldcup.champion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	Application app;
	ShadowApplication shadowApp;
	GCMIntentService service;

	@Before
	public void start() {
		app = RuntimeEnvironment.getApplication();
		shadowApp = shadowOf(app);
		service = Robolectric.buildService(GCMIntentService.class).create().get();
	}

	/**
	 * Registering a PackageInfo lets getPackageInfo find the name, as PackageChecker.isInstalled
	 * asks; the method is static so other test classes can call it.
	 */
	static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	// the push service's broadcast, handed on by the receiver to GCMIntentService
	void push(String type, String direct, String sound, String content) {
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", type)
				.putExtra("direct", direct).putExtra("sound", sound).putExtra("alert", "Hello").putExtra("content", content));
		shadowOf(Looper.getMainLooper()).idle();
		// Idling delivers the broadcast to the receiver, but Robolectric only records
		// startService, so the intent is taken from that record and handled directly.
		Intent started = shadowApp.getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
		service.onHandleIntent(started);
	}

	List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	// the notification's icon, title, text and sound; answers the intent its click starts
	Intent clicked(String text, boolean sound) {
		// Only the first notification is checked; the alert becomes the title, and the text is a
		// fixed line for links or the content itself for messages.
		Notification notification = notifications().get(0);
		assertEquals(R.drawable.googleplus, notification.icon);
		assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// DEFAULT_SOUND is one bit of defaults, so it is masked out rather than compared whole.
		assertEquals(sound, (notification.defaults & Notification.DEFAULT_SOUND) != 0);
		// The content PendingIntent's saved intent is what a click would start.
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	static void assertOpens(Intent intent, String url, String packageName, String className) {
		assertEquals(Uri.parse(url), intent.getData());
		assertEquals(packageName, intent.getComponent().getPackageName());
		assertEquals(className, intent.getComponent().getClassName());
	}

	@Test
	public void marketPushOpensTheMarket() {
		push("market", "1", "0", "market://details?id=a.b");
		assertOpens(shadowApp.getNextStartedActivity(), "market://details?id=a.b", "com.android.vending",
				"com.android.vending.AssetBrowserActivity");
		// direct=0 and sound=1 send this link to a notification with sound instead of starting the
		// market.
		push("market", "0", "1", "market://details?id=c.d");
		assertOpens(clicked("Click to see more!", true), "market://details?id=c.d", "com.android.vending",
				"com.android.vending.AssetBrowserActivity");
	}

	@Test
	public void browserPushOpensTheStockBrowser() {
		// With com.android.browser installed, the link goes to its BrowserActivity by explicit
		// component.
		install("com.android.browser");
		push("browser", "1", "0", "http://a.example/");
		assertOpens(shadowApp.getNextStartedActivity(), "http://a.example/", "com.android.browser",
				"com.android.browser.BrowserActivity");
		push("browser", "0", "0", "http://b.example/");
		assertOpens(clicked("Click to see more!", false), "http://b.example/", "com.android.browser",
				"com.android.browser.BrowserActivity");
	}

	@Test
	public void browserPushTakesTheFirstBrowserWithoutTheStockOne() {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "org.other";
		info.activityInfo.name = "org.other.Browse";
		// Without the stock browser, the component comes from the ResolveInfo that answers
		// ACTION_VIEW for the link; here the only one is org.other.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://a.example/")), info);
		push("browser", "1", "0", "http://a.example/");
		assertOpens(shadowApp.getNextStartedActivity(), "http://a.example/", "org.other", "org.other.Browse");
	}

	@Test
	public void directPushWaitsForTheUserToUnlock() {
		install("com.android.browser");
		// Restricted input mode makes a direct push wait instead of starting anything.
		shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
		push("browser", "1", "0", "http://a.example/");
		assertNull(shadowApp.getNextStartedActivity());
		// USER_PRESENT reaches the receiver that the waiting push registered, which then opens the
		// link.
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		assertOpens(shadowApp.getNextStartedActivity(), "http://a.example/", "com.android.browser",
				"com.android.browser.BrowserActivity");
		push("browser", "1", "0", "http://b.example/");
		push("market", "1", "0", "market://details?id=a.b");
		// The keyguard is still restricted, so both direct pushes wait, each with its own
		// receiver. Two broadcasts still yield exactly two activities and leave no USER_PRESENT
		// receiver, so each receiver opens its link once and unregisters itself.
		for (int i = 0; i < 2; i++) {
			app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
			shadowOf(Looper.getMainLooper()).idle();
		}
		// both receivers open their link, in either order
		Intent first = shadowApp.getNextStartedActivity(), second = shadowApp.getNextStartedActivity();
		Intent market = first.getData().getScheme().equals("market") ? first : second;
		assertOpens(market, "market://details?id=a.b", "com.android.vending", "com.android.vending.AssetBrowserActivity");
		assertOpens(market == first ? second : first, "http://b.example/", "com.android.browser",
				"com.android.browser.BrowserActivity");
		assertNull(shadowApp.getNextStartedActivity());
		assertTrue(shadowApp.getReceiversForIntent(new Intent(Intent.ACTION_USER_PRESENT)).isEmpty());
	}

	@Test
	public void messagePushOpensTheAppAndNotificationIdsWrap() throws Exception {
		push("message", "1", "0", "News");
		assertEquals(BicycleKick.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
		// notificationId is a static field, set by reflection so the counter can start at 99999.
		Field id = GCMIntentService.class.getDeclaredField("notificationId");
		id.setAccessible(true);
		id.setInt(null, 99999);
		// A push from 99999 leaves the counter at 0, and the next push still adds a second
		// notification rather than replacing the first.
		push("message", "0", "0", "News");
		assertEquals(BicycleKick.class.getName(), clicked("News", false).getComponent().getClassName());
		assertEquals(0, id.getInt(null));
		push("message", "0", "0", "More");
		assertEquals(2, notifications().size());
	}

	@Test
	public void errorsAreLogged() {
		// With an error and no registration_id, SERVICE_NOT_AVAILABLE goes to onRecoverableError
		// and anything else goes to onError; both log under the GCMIntentService tag in call
		// order.
		service.onHandleIntent(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "ACCOUNT_MISSING"));
		service.onHandleIntent(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
		assertEquals("Received error: ACCOUNT_MISSING", ShadowLog.getLogsForTag("GCMIntentService").get(0).msg);
		assertEquals("Received recoverable error: SERVICE_NOT_AVAILABLE", ShadowLog.getLogsForTag("GCMIntentService").get(1).msg);
		// true tells the push client to try again.
		assertTrue(service.onRecoverableError(app, "SERVICE_NOT_AVAILABLE"));
	}

	@Test
	public void startRegistersWithGcmWhenNoIdIsKept() {
		install("com.google.android.gsf");
		// A fresh run keeps no id, so setup asks GCMRegistrar to register; its REGISTER intent is
		// aimed at the gsf package and carries the sender ids joined by commas.
		Robolectric.buildActivity(BicycleKick.class).setup();
		Intent register = shadowApp.getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals("com.google.android.gsf", register.getPackage());
		assertEquals("YOUR_GCM_SENDER_ID", register.getStringExtra("sender"));
	}
}
