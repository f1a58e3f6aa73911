/*
 * Registers an already known GCM id with the app server off the main thread. doInBackground calls
 * registerDevice, which asks ServerRegistrar to register and drops the GCM registration when that
 * returns false. onPostExecute then runs on the main thread and clears the activity's registerTask
 * field.
 */
package bicycle.kick.worldcup.champion;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gcm.GCMRegistrar;

class RegistrationTask extends AsyncTask {
	
	final BicycleKick kick;
	private final Context context;
	private final String regId;
	
	RegistrationTask(BicycleKick kick, Context context, String regId) {
        this.kick = kick;
        this.context = context;
		this.regId = regId;
	}
	
    protected Void registerDevice(Void... params) {
    	// Register the client to the app server; unregister from GCM if that fails.
		if (!ServerRegistrar.register(context, regId)) {
			// Unregistering from GCM means the next start finds an empty id and requests a fresh
			// registration.
			GCMRegistrar.unregister(context);
		}
		return null;
	}
    
    protected void onRegistrationDone(Void unused) {
    	kick.registerTask = null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return registerDevice();
	}
	
	@Override
    protected void onPostExecute(Object result) {
       this.onRegistrationDone((Void)result);
    }
}
