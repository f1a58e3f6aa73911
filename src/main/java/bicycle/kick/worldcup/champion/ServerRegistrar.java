package bicycle.kick.worldcup.champion;

import android.content.Context;
import android.net.Uri;

import com.google.android.gcm.GCMRegistrar;

/**
 * Registers the GCM registration id on the app server, whose address is the
 * setting push.server.
 */
class ServerRegistrar {

	private static String url(String action, String regId) {
		return System.getProperty("push.server", "http://localhost:8080") + "/" + action + "?regId=" + Uri.encode(regId);
	}

	// true when the server was reached
	static boolean register(Context context, String regId) {
		if (new UrlPoster(url("register", regId)).post() == null) {
			return false;
		}
		GCMRegistrar.setRegisteredOnServer(context, true);
		return true;
	}

	static void unregister(Context context, String regId) {
		new UrlPoster(url("unregister", regId)).post();
		GCMRegistrar.setRegisteredOnServer(context, false);
	}
}
