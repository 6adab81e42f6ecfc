package worldcup.games.top.striker;

import com.google.ads.a_2;
import com.google.ads.c_2;
import com.google.ads.e_2;

class StartAdListener implements c_2 {
	final TopStriker activity;
	StartAdListener(TopStriker activity){
		this.activity = activity;
	}
	@Override
	public void a(a_2 paramAd) {
		activity.interstitialAd.b();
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
