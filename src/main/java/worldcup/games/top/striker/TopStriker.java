package worldcup.games.top.striker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.ads.d_2;

public class TopStriker extends Activity {
	SharedPreferences prefs=null;
	AsyncTask registrationTask = null;
	com.google.ads.j interstitialAd;
	public void showRatingDialog(){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TopStriker.this);				
		alertDialogBuilder.setIcon(R.drawable.five_star);
		alertDialogBuilder.setTitle("Rate Me");
		alertDialogBuilder.setMessage("If this app inspire you,please rate me,thanks!");
		alertDialogBuilder.setPositiveButton("Maybe Later", new MaybeLaterClickListener(this));
		alertDialogBuilder.setNegativeButton("Rate Now", new RateNowClickListener(this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();										
	}
	public void rateApp(){
		 Uri jumpMarket=Uri.parse("market://details?id=worldcup.games.top.striker");
		 Intent intentMarket = new Intent(Intent.ACTION_VIEW,jumpMarket);
		 try {
			 startActivity(intentMarket);
		 } catch (ActivityNotFoundException e) {
			 return;
		 }
		 SharedPreferences.Editor editor = prefs.edit();                        
         editor.putBoolean("rating", true);                            
         editor.commit();
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.penalty);
        prefs = this.getSharedPreferences("main", MODE_PRIVATE);
        PackageChecker packageChecker = new PackageChecker();
        if(packageChecker.isInstalled("com.google.android.gsf", this)){
        	String regId = com.google.android.gcm.b.d(this);
        	if(regId.equals("")){
        		com.google.android.gcm.b.a(this, new String[] {"YOUR_GCM_SENDER_ID"});
        	}else{
        		registrationTask = new RegisterTask(this,this, regId);
        		registrationTask.execute(new Void[] {null, null, null});
        	}
        }
        interstitialAd = new com.google.ads.j(this, "YOUR_ADMOB_PUBLISHER_ID");
		interstitialAd.a(new d_2());
		interstitialAd.a(new StartAdListener(this));

		WebView flashWebView	= findViewById(R.id.web_flash);
		WebSettings webSettings = flashWebView.getSettings();
		webSettings.setPluginsEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setDefaultTextEncodingName("GBK");
		flashWebView.setBackgroundColor(Color.TRANSPARENT);
		flashWebView.loadUrl("file:///android_asset/golden.swf");
		flashWebView.setWebViewClient(new AdWebViewClient(this));
		 
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean res=false;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(prefs.getBoolean("rating", false)){
				interstitialAd.a(new d_2());
				interstitialAd.a(new ExitAdListener(this));
				finish();
			}else{
				showRatingDialog();
			}
			res=true;
		}else if (keyCode == KeyEvent.KEYCODE_HOME) {
		    // If the key pressed was the Home button
		    if (interstitialAd.a()) {
		        interstitialAd.b();
		    }
		}
		if(!res)
			res=super.onKeyDown(keyCode, event);
		return res;		
	}
    
    @Override
    protected void onPause() {
    	if (interstitialAd.a()) {
	        interstitialAd.b();
	    }
    	
    	super.onPause();
    }
}
