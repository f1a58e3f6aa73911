package bicycle.kick.worldcup.champion;

import android.content.Context;
import android.net.Uri;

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
		com.google.android.gcm.b.a(context, true);
		return true;
	}

	static void unregister(Context context, String regId) {
		new UrlPoster(url("unregister", regId)).post();
		com.google.android.gcm.b.a(context, false);
	}
}
