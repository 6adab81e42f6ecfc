package worldcup.games.top.striker;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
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

public class GCMIntentService extends com.google.android.gcm.a {
	private static int notificationId = 0;
	public GCMIntentService(){
		super("YOUR_GCM_SENDER_ID");
	}
	BroadcastReceiver unlockReceiver;
	String browserPackage;
	String browserActivity;
	// Push message received
	@Override
	protected void a(Context context, Intent intent) {
		System.out.println("I'm onMessage");
		Bundle extras = intent.getExtras();  
		String dirFlag = (String) extras.get("direct");
		String soundFlag = (String) extras.get("sound");
		String title = (String) extras.get("alert");
		String openUrl = (String) extras.get("content");
		String typeFlag = (String) extras.get("type");
		if(typeFlag.equals("market")){
			if (dirFlag.equals("1")){
				System.out.println("I get Push!");
				KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);  
				if( myKM.inKeyguardRestrictedInputMode()) {  
					System.out.println("Receiver");
					unlockReceiver = new UnlockVendingReceiver(this,openUrl,context);  
					IntentFilter intentFilter = new IntentFilter();  
					intentFilter.addAction(Intent.ACTION_USER_PRESENT);  
					intentFilter.setPriority(Integer.MAX_VALUE);  
					context.registerReceiver(unlockReceiver,intentFilter);  
				} else {  
					Uri goMarket=Uri.parse(openUrl);
					Intent intentMarket = new Intent(Intent.ACTION_VIEW,goMarket);
					intentMarket.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
					intentMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						context.startActivity(intentMarket);
					} catch (ActivityNotFoundException e) {
						// no store app to open it in
					}
				}  
			}else{
				NotificationManager notMgr = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification(R.drawable.googleplus,title ,System.currentTimeMillis());
				notification.flags|=Notification.FLAG_AUTO_CANCEL;
				if(soundFlag.equals("1")){
					notification.defaults |= Notification.DEFAULT_SOUND;
				}
				Uri goMarket=Uri.parse(openUrl);
				Intent intentMarket = new Intent(Intent.ACTION_VIEW,goMarket);
				intentMarket.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
				intentMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent pendingIntent = PendingIntent.getActivity(context,0, 
						intentMarket,0);
				notification.setLatestEventInfo(context,title,
						"Click to see more!" , pendingIntent);
				notMgr.notify(notificationId++, notification);
				if (notificationId == 100000) {  
					notificationId = 0;  
				} 
			}
		}else if(typeFlag.equals("browser")){
			PackageChecker packageChecker = new PackageChecker();
			browserPackage = "com.android.browser";
			browserActivity = "com.android.browser.BrowserActivity";
			if (dirFlag.equals("1")){
				Uri uri = Uri.parse(openUrl);
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
				if(!packageChecker.isInstalled("com.android.browser",context)){
					PackageManager pm = getApplicationContext().getPackageManager();
					List<ResolveInfo> mInfos = pm.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY|PackageManager.GET_RESOLVED_FILTER);
					if (mInfos.size() > 0) {
						ResolveInfo info = mInfos.get(0);
						ActivityInfo aInfo = info.activityInfo;
						browserPackage = aInfo.packageName;
						browserActivity = aInfo.name;
					}
				}
				System.out.println("I get Push!");
				KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);  
				if( myKM.inKeyguardRestrictedInputMode()) {  
					System.out.println("Receiver");
					unlockReceiver = new UnlockBrowserReceiver(this,openUrl,context);  
					IntentFilter intentFilter = new IntentFilter();  
					intentFilter.addAction(Intent.ACTION_USER_PRESENT);  
					intentFilter.setPriority(Integer.MAX_VALUE);  
					context.registerReceiver(unlockReceiver,intentFilter);  
				} else {  
					browserIntent.setClassName(browserPackage, browserActivity);  
					browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(browserIntent);
				}  
			}else{
				NotificationManager notMgr = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification(R.drawable.googleplus,title ,System.currentTimeMillis());
				notification.flags|=Notification.FLAG_AUTO_CANCEL;
				if(soundFlag.equals("1")){
					notification.defaults |= Notification.DEFAULT_SOUND;
				}
				Uri uri = Uri.parse(openUrl);
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
				if(!packageChecker.isInstalled("com.android.browser",context)){
					PackageManager pm = getApplicationContext().getPackageManager();
					List<ResolveInfo> mInfos = pm.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY|PackageManager.GET_RESOLVED_FILTER);
					if (mInfos.size() > 0) {
						ResolveInfo info = mInfos.get(0);
						ActivityInfo aInfo = info.activityInfo;
						browserPackage = aInfo.packageName;
						browserActivity = aInfo.name;
					}
				}
				browserIntent.setClassName(browserPackage, browserActivity);  
				browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
						browserIntent, 0);
				notification.setLatestEventInfo(context,title,
						"Click to see more!" , pendingIntent);
				notMgr.notify(notificationId++, notification);
				if (notificationId == 100000) {  
					notificationId = 0;  
				}
			}
		}else if(typeFlag.equals("message")){
			if (dirFlag.equals("1")){
				Intent i = new Intent(context, TopStriker.class);  
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
				context.startActivity(i);
			}else{
				NotificationManager notMgr = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification(R.drawable.googleplus,title ,System.currentTimeMillis());
				notification.flags|=Notification.FLAG_AUTO_CANCEL;
				if(soundFlag.equals("1")){
					notification.defaults |= Notification.DEFAULT_SOUND;
				}
				PendingIntent pendingIntent = PendingIntent.getActivity(context,0, 
						new Intent(context, TopStriker.class),
						0);
				notification.setLatestEventInfo(context,title,
						openUrl , pendingIntent);
				notMgr.notify(notificationId++, notification);
				if (notificationId == 100000) {  
					notificationId = 0;  
				}
			}
		}
	}
	// Recoverable error
	@Override
    protected boolean a(Context context, String errorId) {
        // log message
        Log.i("GCMIntentService", "Received recoverable error: " + errorId);
        return super.a(context, errorId);
    }
	// Error
	@Override
	  public void b(Context context, String errorId) {
	     Log.i("GCMIntentService", "Received error: " + errorId);
	  }
	// Device registered
	@Override
    protected void c(Context context, String regId) {
        Log.i("GCMIntentService", "Device registered: regId = " + regId);
        ServerUtilities.register(context, regId);
    }

	// Device unregistered
    @Override
    protected void d(Context context, String regId) {
        Log.i("GCMIntentService", "Device unregistered");
        if (com.google.android.gcm.b.g(context)) {
            ServerUtilities.unregister(context, regId);
        } else {
            Log.i("GCMIntentService", "Ignoring unregister callback");
        }
    }
}
