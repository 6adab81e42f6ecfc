/*
 * Tells the app's server about a GCM registration id by posting to server_url followed by register
 * or unregister, and passes the outcome on to com.google.android.gcm.b.
 */
package worldcup.games.top.striker;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

final class ServerUtilities {
	// Posts the registration id to the app's server; true when the server took it
	static boolean register(Context context, String regId) {
		// TextUtils.isEmpty treats a null reply (server out of reach) and an empty one (a reply
		// other than 200) alike, as not registered.
		boolean registered = !TextUtils.isEmpty(post(context, "register", regId));
		com.google.android.gcm.b.a(context, registered);
		return registered;
	}

	static void unregister(Context context, String regId) {
		post(context, "unregister", regId);
		com.google.android.gcm.b.a(context, false);
	}

	private static String post(Context context, String action, String regId) {
		String url = context.getString(R.string.server_url) + action + "?regId=" + Uri.encode(regId);
		return new HttpPoster(url).post();
	}
}
