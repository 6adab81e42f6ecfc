package worldcup.games.top.striker;

import android.content.DialogInterface;

class RateNowClickListener implements DialogInterface.OnClickListener {
	final TopStriker activity;
	RateNowClickListener(TopStriker activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		activity.rateApp();
	}
}
