package worldcup.games.top.striker;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

class UnlockVendingReceiver extends BroadcastReceiver {  
	final GCMIntentService service;
	private final String marketUrl;
	private final Context appContext;
	UnlockVendingReceiver(GCMIntentService service,String url,Context context){
		this.service = service;
		this.marketUrl = url;
		this.appContext = context;
	}
	@Override
	public void onReceive(Context context, Intent intent) {  
		System.out.println("Open Now!");
		Uri marketUri=Uri.parse(marketUrl);
		Intent openMarket = new Intent(Intent.ACTION_VIEW,marketUri);
		openMarket.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
		openMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			appContext.startActivity(openMarket);
		} catch (ActivityNotFoundException e) {
			// no store app to open it in
		}
		appContext.unregisterReceiver(service.unlockReceiver);  
	}  
}
