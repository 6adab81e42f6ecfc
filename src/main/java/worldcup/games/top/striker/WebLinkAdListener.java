package worldcup.games.top.striker;

import com.google.ads.a_2;
import com.google.ads.c_2;
import com.google.ads.e_2;

class WebLinkAdListener implements c_2 {
	final AdWebViewClient parent;
	WebLinkAdListener(AdWebViewClient parent){
		this.parent = parent;
	}
	@Override
	public void a(a_2 paramAd) {
		parent.activity.interstitialAd.b();
	}

	@Override
	public void a(a_2 paramAd, e_2 errorCode) {
		
	}

	@Override
	public void b(a_2 paramAd) {
		
	}

	@Override
	public void c(a_2 paramAd) {
		
	}

	@Override
	public void d(a_2 paramAd) {
		
	}
}
