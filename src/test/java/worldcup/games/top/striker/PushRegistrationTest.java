/*
 * Checks GCM registration with a local PushServer. TopStriker asks com.google.android.gsf to
 * register only when that package is installed. A delivered id is stored and posted at once, and a
 * later start reposts it in registrationTask. When the server is down at start, the app asks GCM
 * to unregister, and the unregistration that follows does not reach the server.
 */
package worldcup.games.top.striker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;

import com.google.android.gcm.b;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import pushserver.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
	private final Application context = RuntimeEnvironment.getApplication();
	private PushServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private void startServer() throws Exception {
		// The port is taken from server_url, so ServerUtilities posts to this server.
		server = new PushServer(Uri.parse(context.getString(R.string.server_url)).getPort());
	}

	static void deliver(Intent intent) {
		// An IntentService handles its intent on its own looper, so every looper is idled to run
		// it and anything it posts.
		Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			shadowOf(looper).idle();
		}
	}

	static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// Makes getPackageInfo succeed for this name, which is the call PackageChecker relies on.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	private static Intent registration(String extra, String value) {
		return new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra(extra, value);
	}

	private void startWithGsfAndWaitForRegisterTask() throws Exception {
		install("com.google.android.gsf");
		TopStriker activity = Robolectric.buildActivity(TopStriker.class).create().get();
		AsyncTask task = activity.registrationTask;
		// Waits up to 10 seconds for the background post, then idles the main looper so that the
		// task's completion has run before registrationTask is checked.
		task.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.registrationTask);
	}

	@Test
	public void startRegistersWithGcmOnlyWhenGsfIsInstalled() {
		Robolectric.buildActivity(TopStriker.class).setup();
		// Without gsf installed, no service is started at all.
		assertNull(shadowOf(context).getNextStartedService());

		install("com.google.android.gsf");
		TopStriker activity = Robolectric.buildActivity(TopStriker.class).setup().get();
		Intent register = shadowOf(context).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals("com.google.android.gsf", register.getPackage());
		assertEquals("YOUR_GCM_SENDER_ID", register.getStringExtra("sender"));
		assertNull(activity.registrationTask);
	}

	@Test
	public void registrationIsPostedToTheServerAtOnceAndAtEachStartAndUnregistrationDropsIt() throws Exception {
		startServer();
		deliver(registration("registration_id", "id-1"));
		// The id is stored and posted at once, and b.g then reports that the server took it.
		assertEquals("id-1", b.d(context));
		assertEquals(Set.of("id-1"), server.ids);
		assertTrue(b.g(context));

		server.ids.clear();
		startWithGsfAndWaitForRegisterTask();
		assertEquals(Set.of("id-1"), server.ids);
		// The start posts the stored id again but starts no new REGISTER service.
		assertNull(shadowOf(context).getNextStartedService());

		deliver(registration("unregistered", "worldcup.games.top.striker"));
		assertEquals(Set.of(), server.ids);
		// Unregistering drops the id on the server and clears both the mark and the stored id.
		assertFalse(b.g(context));
		assertEquals("", b.d(context));
	}

	@Test
	public void serverOutOfReachAtStartUnregistersFromGcmAndNothingIsPostedThen() throws Exception {
		// No server runs yet, so the post fails and b.g stays false.
		deliver(registration("registration_id", "id-1"));
		assertFalse(b.g(context));

		startWithGsfAndWaitForRegisterTask();
		Intent unregister = shadowOf(context).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.UNREGISTER", unregister.getAction());
		assertEquals("com.google.android.gsf", unregister.getPackage());

		startServer();
		// Seeded so that an unregister post, had one been made, would show as a removal.
		server.ids.add("id-1");
		deliver(registration("unregistered", "worldcup.games.top.striker"));
		assertEquals(Set.of("id-1"), server.ids);
		assertEquals("", b.d(context));
	}

	@Test
	public void errorsAreLoggedAndServiceNotAvailableIsRecoverable() {
		deliver(registration("error", "SERVICE_NOT_AVAILABLE"));
		deliver(registration("error", "ACCOUNT_MISSING"));
		// SERVICE_NOT_AVAILABLE reaches the recoverable-error callback and any other error reaches
		// the plain one. The test reads both back from the GCMIntentService log.
		assertEquals("Received recoverable error: SERVICE_NOT_AVAILABLE, Received error: ACCOUNT_MISSING",
				TopStrikerTest.logs("GCMIntentService"));
	}
}
