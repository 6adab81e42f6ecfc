package worldcup.games.top.striker;

import android.content.Context;
import android.os.AsyncTask;

class RegisterTask extends AsyncTask<Void, Void, Void> {
	final TopStriker activity;
	private final Context context;
	private final String regId;

	RegisterTask(TopStriker activity, Context context, String regId) {
		this.activity = activity;
		this.context = context;
		this.regId = regId;
	}

	@Override
	protected Void doInBackground(Void... params) {

		if (!ServerUtilities.register(context, regId)) {
			com.google.android.gcm.b.a(context);
		}		
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.registrationTask = null;
	}

}
