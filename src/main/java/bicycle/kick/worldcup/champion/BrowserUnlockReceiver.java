/*
 * One-shot receiver that waits for the screen to be unlocked. GCMIntentService registers it for
 * ACTION_USER_PRESENT when a browser push arrives on a locked screen; on receipt it opens the
 * stored URL in the browser component named by the service's browserPackage and browserActivity
 * fields, then unregisters itself.
 */
package bicycle.kick.worldcup.champion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

class BrowserUnlockReceiver extends BroadcastReceiver {

	final GCMIntentService service;
	private final String url;
	private final Context context;

	BrowserUnlockReceiver(GCMIntentService service, String url, Context context) {
		this.service = service;
		this.url = url;
		this.context = context;
	}

    public void onReceive(Context receiverContext, Intent intent) {

        System.out.println("Open Now!");
        Uri uri = Uri.parse(url);

        Intent browserIntent = new Intent(Intent.ACTION_VIEW,uri);
        // The component is read from the service when the broadcast arrives, not when the receiver
        // was built, so a later push that changes those fields changes the target here.
        browserIntent.setClassName(service.browserPackage, service.browserActivity);
        // NEW_TASK is needed because the activity is started from a non-activity context.
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(browserIntent);
        // Unregisters through the same stored context it was registered on, so it fires once per
        // registration.
        context.unregisterReceiver(this);
    }

}
