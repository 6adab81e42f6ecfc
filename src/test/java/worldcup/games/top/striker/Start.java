/*
 * Resolves the package's launch intent, then builds and fully sets up the activity it names. It
 * runs the main looper so that posted work has happened. It prints the activity's class and title,
 * and the view tree under android.R.id.content with each view's id entry name and any WebView's
 * last loaded URL. Finally it prints the messages logged under the Ads tag.
 */
package worldcup.games.top.striker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// The start, under Robolectric: launches the app as the launcher does and prints what its screen holds.
// mvn -q test -Dtest=Start (not part of the test run)
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("worldcup.games.top.striker");
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Started " + activity.getLocalClassName() + ", title \"" + activity.getTitle() + "\"");
		print(activity.findViewById(android.R.id.content), "  ");
		ShadowLog.getLogsForTag("Ads").forEach(log -> System.out.println("Ads: " + log.msg));
	}

	private static void print(View view, String indent) {
		// Views without an id print none, because getResourceEntryName throws for NO_ID.
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		String url = view instanceof WebView ? " showing " + shadowOf((WebView) view).getLastLoadedUrl() : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + url);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Depth-first, with each level indented two more spaces than its parent.
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
