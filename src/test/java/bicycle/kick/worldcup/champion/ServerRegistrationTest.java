/*
 * Robolectric tests of registering ids on the app server, run against a PushServer on a loopback
 * port. Each test points the push.server property, which ServerRegistrar reads for every URL, at
 * that server. The property is cleared afterwards, so later tests get the default address again.
 * Ids arrive either from an activity start with a kept id or from REGISTRATION intents handed to
 * GCMIntentService.
 */
package bicycle.kick.worldcup.champion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import bicycle.kick.worldcup.server.PushServer;

import com.google.android.gcm.GCMRegistrar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerRegistrationTest {
	Application app;
	PushServer server;

	@Before
	public void start() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = new PushServer();
		System.setProperty("push.server", server.url());
	}

	@After
	public void stop() {
		server.stop();
		System.clearProperty("push.server");
	}

	/**
	 * Binding port 0 takes a free port, and closing it at once leaves an address where connections
	 * are refused, so UrlPoster.post gives null.
	 */
	static String nothingListens() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return "http://localhost:" + socket.getLocalPort();
	}

	static Intent registration(String extra, String value) {
		return new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra(extra, value);
	}

	BicycleKick startWithKeptId(String regId) throws Exception {
		PushTest.install("com.google.android.gsf");
		GCMRegistrar.setRegistrationId(app, regId);
		BicycleKick kick = Robolectric.buildActivity(BicycleKick.class).setup().get();
		// When the activity has a registerTask, the test waits up to 20 seconds for it; idling
		// then runs any work it queued, and the field must be null afterwards.
		if (kick.registerTask != null) {
			kick.registerTask.get(20, TimeUnit.SECONDS);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(kick.registerTask);
		return kick;
	}

	@Test
	public void startRegistersTheKeptIdOnTheServer() throws Exception {
		startWithKeptId("kept-id");
		assertTrue(server.ids.contains("kept-id"));
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
	}

	@Test
	public void startUnregistersFromGcmWhenTheServerIsNotReached() throws Exception {
		// An unreachable server makes ServerRegistrar.register return false, and the activity then
		// sends an UNREGISTER request for the id instead of keeping it.
		System.setProperty("push.server", nothingListens());
		startWithKeptId("kept-id");
		assertEquals("com.google.android.c2dm.intent.UNREGISTER", shadowOf(app).getNextStartedService().getAction());
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
	}

	@Test
	public void gcmReportsReachTheServer() {
		GCMIntentService service = Robolectric.buildService(GCMIntentService.class).create().get();
		service.onHandleIntent(registration("registration_id", "new-id"));
		assertTrue(server.ids.contains("new-id"));
		service.onHandleIntent(registration("unregistered", app.getPackageName()));
		assertFalse(server.ids.contains("new-id"));
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
		// not registered on the server: it is not told
		server.ids.add("other-id");
		GCMRegistrar.setRegistrationId(app, "other-id");
		service.onHandleIntent(registration("unregistered", app.getPackageName()));
		assertTrue(server.ids.contains("other-id"));
	}

	@Test
	public void urlPosterAnswersByStatus() throws Exception {
		assertEquals("OK", new UrlPoster(server.url() + "/register?regId=x").post());
		// Even a 404 gives a non-null answer; only a failed connection gives null, which is the
		// only case ServerRegistrar.register treats as not reached.
		assertEquals("", new UrlPoster(server.url() + "/elsewhere").post());
		assertNull(new UrlPoster(nothingListens()).post());
	}
}
