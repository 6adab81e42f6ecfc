package worldcup.games.top.striker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

class UnlockBrowserReceiver extends BroadcastReceiver {  
	final GCMIntentService service;
	private final String browserUrl;
	private final Context appContext;
	UnlockBrowserReceiver(GCMIntentService service,String url,Context context){
		this.service = service;
		this.browserUrl = url;
		this.appContext = context;
	}
	@Override
	public void onReceive(Context context, Intent intent) {  
		System.out.println("Open Now!");
		Uri browserUri=Uri.parse(browserUrl);
		Intent openBrowser = new Intent(Intent.ACTION_VIEW,browserUri);
		openBrowser.setClassName(service.browserPackage, service.browserActivity);
		openBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		appContext.startActivity(openBrowser);
		appContext.unregisterReceiver(service.unlockReceiver);  
	}  
}
