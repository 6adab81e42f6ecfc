/*
 * Delivers GCM RECEIVE intents to GCMIntentService and checks each push type. market opens the
 * Play Store component, browser opens a browser, message opens TopStriker, and an unknown type
 * does nothing. With direct 1 the screen starts at once, or, while the keyguard restricts input,
 * on the next ACTION_USER_PRESENT only. With direct 0 an auto-cancelling notification is posted,
 * with sound when sound is 1.
 */
package worldcup.games.top.striker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
	private static final String URL = "https://example.com/new";
	private static final ComponentName STORE = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
	private static final ComponentName BROWSER = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
	private final Application context = RuntimeEnvironment.getApplication();

	private static void push(String type, String direct, String sound) {
		// Every push carries the alert News and the URL as its content, and only type, direct and
		// sound vary.
		PushRegistrationTest.deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", type)
				.putExtra("direct", direct).putExtra("sound", sound).putExtra("alert", "News").putExtra("content", URL));
	}

	private Intent started() {
		// Takes the oldest started activity not yet read off the shadow's queue, or null when none
		// is left.
		return shadowOf(context).getNextStartedActivity();
	}

	private void unlock() {
		context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		// Idling the main looper runs any receiver registered for the unlock broadcast.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertOpens(ComponentName component, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(URL, intent.getDataString());
		assertEquals(component, intent.getComponent());
		// The flags must be exactly FLAG_ACTIVITY_NEW_TASK, which a start from a non-activity
		// context needs.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
	}

	private void assertDirectPushOpensAtOnceOrOnUnlockOnly(String type, ComponentName component) {
		push(type, "1", "0");
		assertOpens(component, started());
		// From here input is restricted, so the next direct push has to wait for the unlock.
		shadowOf(context.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
		push(type, "1", "0");
		assertNull(started());
		unlock();
		assertOpens(component, started());
		// A second unlock starts nothing, so a waiting push fires once.
		unlock();
		assertNull(started());
	}

	private Notification[] notifications() {
		// Sorting by id puts the first-posted notification at index 0, since each new notification
		// takes the next id.
		return Arrays.stream(shadowOf(context.getSystemService(NotificationManager.class)).getActiveNotifications())
				.sorted(Comparator.comparingInt(StatusBarNotification::getId))
				.map(StatusBarNotification::getNotification).toArray(Notification[]::new);
	}

	private static Intent assertNotification(Notification notification, String text, boolean sound) {
		assertEquals(R.drawable.googleplus, notification.icon);
		assertEquals("News", notification.tickerText);
		assertEquals("News", shadowOf(notification).getContentTitle());
		assertEquals(text, shadowOf(notification).getContentText());
		// Masking checks only the flag or default under test, whatever other bits are set.
		assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
		assertEquals(sound ? Notification.DEFAULT_SOUND : 0, notification.defaults & Notification.DEFAULT_SOUND);
		// The intent saved in the content PendingIntent is what a tap on the notification would
		// start.
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	@Test
	public void marketOpensTheStoreAtOnceOrWhenTheScreenIsUnlocked() {
		assertDirectPushOpensAtOnceOrOnUnlockOnly("market", STORE);
	}

	@Test
	public void marketNotificationsOpenTheStoreAndTakeTheNextId() {
		push("market", "0", "1");
		push("market", "0", "0");
		Notification[] posted = notifications();
		assertEquals(2, posted.length);
		assertOpens(STORE, assertNotification(posted[0], "Click to see more!", true));
		assertOpens(STORE, assertNotification(posted[1], "Click to see more!", false));
		assertNull(started());
	}

	@Test
	public void marketWithoutAStoreOpensNothingAndStopsWaitingForTheUnlock() {
		// With activity checks on, starting an intent that nothing resolves throws
		// ActivityNotFoundException, as when no store is installed.
		shadowOf(context).checkActivities(true);
		push("market", "1", "0");
		shadowOf(context.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
		push("market", "1", "0");
		unlock();
		// No ACTION_USER_PRESENT receiver may be left after the unlock, even though the store
		// could not be opened.
		assertEquals(0, shadowOf(context).getReceiversForIntent(new Intent(Intent.ACTION_USER_PRESENT)).size());
	}

	@Test
	public void browserOpensTheFirstBrowserThatResolvesOrTheStockOneWhenInstalled() {
		ResolveInfo other = new ResolveInfo();
		other.activityInfo = new ActivityInfo();
		other.activityInfo.packageName = "org.example.web";
		other.activityInfo.name = "org.example.web.Main";
		// Only this browser resolves the VIEW intent, because com.android.browser is not installed
		// until later.
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)), other);
		push("browser", "1", "0");
		assertOpens(new ComponentName("org.example.web", "org.example.web.Main"), started());
		push("browser", "0", "0");
		assertOpens(new ComponentName("org.example.web", "org.example.web.Main"),
				assertNotification(notifications()[0], "Click to see more!", false));

		// Once the stock browser's package is installed, it is chosen over the resolving one.
		PushRegistrationTest.install("com.android.browser");
		assertDirectPushOpensAtOnceOrOnUnlockOnly("browser", BROWSER);
	}

	@Test
	public void messageOpensTheAppAtOnceOrFromANotification() {
		push("message", "1", "0");
		Intent app = started();
		assertEquals(new ComponentName(context, TopStriker.class), app.getComponent());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, app.getFlags());
		push("message", "0", "1");
		Intent fromNotification = assertNotification(notifications()[0], URL, true);
		assertEquals(new ComponentName(context, TopStriker.class), fromNotification.getComponent());

		// The notification count stays at 1, from the earlier message push.
		push("unknown", "1", "1");
		assertNull(started());
		assertEquals(1, notifications().length);
	}
}
