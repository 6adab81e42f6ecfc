package worldcup.games.top.striker;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.ads.d_2;

class AdWebViewClient extends WebViewClient {
	final TopStriker activity;
	AdWebViewClient(TopStriker activity){
		this.activity = activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.interstitialAd.a(new d_2());
		activity.interstitialAd.a(new WebLinkAdListener(this));
		return true;
	}
}
