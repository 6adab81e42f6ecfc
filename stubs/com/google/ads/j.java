// Stand-in for the ad SDK's interstitial ad: no ad network is reached. An ad asked for arrives
// later on the main looper; showing it, or asking to with none ready, only logs under the tag "Ads".
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class j implements a_2 {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private c_2 listener;
	private boolean ready;

	public j(Activity activity, String publisherId) {
	}

	public void a(d_2 request) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				ready = true;
				if (listener != null) {
					listener.a(j.this);
				}
			}
		});
	}

	public void a(c_2 listener) {
		this.listener = listener;
	}

	public boolean a() {
		return ready;
	}

	public void b() {
		if (ready) {
			ready = false;
			Log.i("Ads", "Interstitial shown");
		} else {
			Log.w("Ads", "Interstitial not ready");
		}
	}
}
