package bicycle.kick.worldcup.champion;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

/**
 * The intent service which handle the push messages send from the google cloud service. 
 *
 */
public class GCMIntentService extends GCMBaseIntentService {

	private static int notificationId = 0;
	String browserPackage , browserActivity;
	BroadcastReceiver unlockReceiver;
    
    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }
    
    // Here handles the message sent from Google Cloud Messages Manually.
    @Override
    protected void onMessage(Context context, Intent intent) {
      
    	System.out.println("I'm onMessage");
		
		/*---------------------------------
		* Handle messages that are sent via GCM Direct
		* message types: market(navigate to an app in the market) | browser(opens a browser) | message(opens this app)
		* ---------------------------------
		*/
		
		// Get the extras
		Bundle extras = intent.getExtras();
		
		// Get the name-value pairs from the extras
		String direct = (String) extras.get("direct");
		String sound = (String) extras.get("sound");
		String alert = (String) extras.get("alert");
		String content = (String) extras.get("content");
		String type = (String) extras.get("type");

        // if type is market
		if (type.equals("market")) {

			// if direct is 1 => opening a market app immediately
			if (direct.equals("1") ) {
				
				System.out.println("I get Push!");
								
				KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
				if (km.inKeyguardRestrictedInputMode()) {
										
		            // if the screen is locked, open the market once the user unlocks it
					System.out.println("Receiver");
		            unlockReceiver = new MarketUnlockReceiver(this, content,  context);
		            IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
		            filter.setPriority(Integer.MAX_VALUE);
		            context.registerReceiver(unlockReceiver, filter);
				} else {  
		            // if launch is from unlocked screen then launch market immediately
					Uri uri = Uri.parse(content);
					Intent marketIntent = new Intent(Intent.ACTION_VIEW,uri);
					marketIntent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
			        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        context.startActivity(marketIntent);				
				}			
			// if direct is 0 => display a notification
			} else {
				// get the notification manager
		        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				
		        // create the notification
		        Notification notification = new Notification(R.drawable.googleplus, alert, System.currentTimeMillis());
		        
		        // clear the notification when it is selected
		        notification.flags |= Notification.FLAG_AUTO_CANCEL;
		        
		        // if sound is set then add the DEFAULT_SOUND
		        if (sound.equals("1")) {
		        	notification.defaults |= Notification.DEFAULT_SOUND;
		        }     
				
		        // click on the notification opens the defined activity
		        Uri uri = Uri.parse(content);
				Intent marketIntent = new Intent(Intent.ACTION_VIEW,uri);
				marketIntent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
		        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		 
		        // show the notification
		        notification.setLatestEventInfo(context, alert, "Click to see more!",	PendingIntent.getActivity(context, 0, marketIntent, 0));
		        notificationManager.notify(notificationId++, notification);
		        if (notificationId == 100000)  {
		        	notificationId = 0;
		        }	
			}
			
		// if type is browser
		} else if (type.equals("browser")) {
            
			PackageChecker packageChecker = new PackageChecker();		
            browserPackage = "com.android.browser";
            browserActivity = "com.android.browser.BrowserActivity";
			
            // if direct is 1 => opening a browser  immediately
			if (direct.equals("1")) {
		        Uri uri = Uri.parse(content);
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,uri);
				// if stock browser not installed then find default browser
            	if ( !packageChecker.isInstalled("com.android.browser", context)) {
                    List list = this.getApplicationContext().getPackageManager().queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);
                    if(list.size() > 0) {
            			ActivityInfo ri = ((ResolveInfo) list.get(0)).activityInfo;						
                    	browserPackage = ri.packageName;
   					 	browserActivity = ri.name;
                    }
            	}
				
				System.out.println("I get Push!");
				
				KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
				if (km.inKeyguardRestrictedInputMode()) {

		            // if the screen is locked, open the browser once the user unlocks it
		            System.out.println("Receiver");
		            unlockReceiver = new BrowserUnlockReceiver(this, content, context);
		            IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
		            filter.setPriority(Integer.MAX_VALUE);
		            context.registerReceiver(unlockReceiver, filter);
		          
				} else {
		            browserIntent.setClassName(browserPackage, browserActivity);
		            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        context.startActivity(browserIntent);
				}
			} else  {
				  // get the notification manager
		        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				
		        // create the notification
		        Notification notification = new Notification(R.drawable.googleplus, alert, System.currentTimeMillis());

		        // clear the notification when it is selected
		        notification.flags |= Notification.FLAG_AUTO_CANCEL;
		      
		        // if sound is set then add the DEFAULT_SOUND
		        if (sound.equals("1")) {
		        	notification.defaults |= Notification.DEFAULT_SOUND;
		        }     
				// click on the notification open a browser
		        Uri uri = Uri.parse(content);
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,uri);
				if ( !packageChecker.isInstalled("com.android.browser", context)) {
                    List list = this.getApplicationContext().getPackageManager().queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);
                    if(list.size() > 0) {
            			ActivityInfo ri = ((ResolveInfo) list.get(0)).activityInfo;						
                    	browserPackage = ri.packageName;
   					 	browserActivity = ri.name;
                    }
            	} 
		        browserIntent.setClassName(browserPackage, browserActivity);
		        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        
		        // show the notification
		        notification.setLatestEventInfo(context, alert, "Click to see more!",	PendingIntent.getActivity(context, 0, browserIntent, 0));
		        notificationManager.notify(notificationId++, notification);
		        if (notificationId == 100000)  {
		        	notificationId = 0;
		        }	
				
			}

		  // if type is message
		} else if (type.equals("message")) {

			// if direct is 1 =>  opening this activity immediately 
			if (direct.equals("1")) {
		        Intent ourIntent = new Intent(context,BicycleKick.class);
		        ourIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        context.startActivity(ourIntent);
			} else {   
				// get the notification manager
		        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				
		        // create the notification
		        Notification notification = new Notification(R.drawable.googleplus, alert, System.currentTimeMillis());
		        
		        // clear the notification when it is selected
		        notification.flags |= Notification.FLAG_AUTO_CANCEL;

		        // if sound is set then add the DEFAULT_SOUND
		        if (sound.equals("1")) {
		        	notification.defaults |= Notification.DEFAULT_SOUND;
		        }     
				
		        // click on the notification opens the defined activity
				Intent ourIntent = new Intent(context,BicycleKick.class);		        

		        // show the notification
		        notification.setLatestEventInfo(context, alert, content ,	PendingIntent.getActivity(context, 0, ourIntent, 0));
		        notificationManager.notify(notificationId++, notification);
		        if (notificationId == 100000)  {
		        	notificationId = 0;
		        }	
			}
		}
    }
  
    // Called when the device has been registered.
    @Override
    protected void onRegistered(Context context, String registrationId) {
    	Log.i("GCMIntentService", "Device registered");
    	ServerRegistrar.register(context, registrationId);
    }
 
    // Called when the device has been unregistered.
    @Override
    protected void onUnregistered(Context context, String registrationId) {
      Log.i("GCMIntentService", "Device unregistered");
      if (GCMRegistrar.isRegisteredOnServer(context)) {
    	  ServerRegistrar.unregister(context, registrationId );
      } else {
        Log.i("GCMIntentService", "Ignoring unregister callback");
      }
    }
   
    
    // Error Message.
    @Override
    public void onError(Context context, String errorId) {
      Log.i("GCMIntentService", "Received error: " + errorId);
    }
   
    // Error Message.
    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
      Log.i("GCMIntentService", "Received recoverable error: " + errorId);
      return super.onRecoverableError(context, errorId);
    }
    
}
