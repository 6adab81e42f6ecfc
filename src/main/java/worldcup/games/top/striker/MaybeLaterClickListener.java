package worldcup.games.top.striker;

import android.content.DialogInterface;

import com.google.ads.d_2;

class MaybeLaterClickListener implements DialogInterface.OnClickListener {
	final TopStriker activity;
	MaybeLaterClickListener(TopStriker activity){
		
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		activity.interstitialAd.a(new d_2());
		activity.interstitialAd.a(new MaybeLaterAdListener(this));
		activity.finish();
	}
}
