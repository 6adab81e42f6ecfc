/*
 * Drives TopStriker under Robolectric from a full setup and checks its WebView settings, its
 * options menu, the rating dialog on back, the store link and the interstitial ads. Ads are
 * counted through the comma-joined messages logged under the Ads tag. The main looper is idled
 * wherever ad loads or clicks have posted work that must run before an assert.
 */
package worldcup.games.top.striker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupMenu;

import com.google.ads.c_2;
import com.google.ads.d_2;

import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TopStrikerTest {
	/**
	 * A field, so each test gets its own controller and the home test can pause through it.
	 */
	private final ActivityController<TopStriker> controller = Robolectric.buildActivity(TopStriker.class);
	private TopStriker activity;
	private WebView web;

	@Before
	public void start() {
		activity = controller.setup().get();
		web = activity.findViewById(R.id.web_flash);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String logs(String tag) {
		// Messages join in log order, so two shown ads read "Interstitial shown, Interstitial
		// shown".
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.joining(", "));
	}

	private static String ads() {
		return logs("Ads");
	}

	private void press(int keyCode) {
		// Calls onKeyDown directly instead of dispatching the event, so only the activity's own
		// key handling runs.
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void startShowsTheFlashGameAndThenTheStartAd() {
		RoboWebSettings settings = (RoboWebSettings) web.getSettings();
		assertTrue(settings.getPluginsEnabled());
		assertTrue(settings.getJavaScriptEnabled());
		assertTrue(settings.getAllowFileAccess());
		assertEquals("GBK", settings.getDefaultTextEncodingName());
		assertEquals(Color.TRANSPARENT, shadowOf(web).getBackgroundColor());
		assertEquals("file:///android_asset/golden.swf", shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getWebViewClient() instanceof AdWebViewClient);
		assertEquals("Interstitial shown", ads());
	}

	@Test
	public void optionsMenuIsInflated() {
		PopupMenu popup = new PopupMenu(activity, web);
		assertTrue(activity.onCreateOptionsMenu(popup.getMenu()));
		assertEquals(0, popup.getMenu().size());
	}

	private AlertDialog backToRatingDialog() {
		press(KeyEvent.KEYCODE_BACK);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Me", shadowOf(dialog).getTitle());
		assertEquals("If this app inspire you,please rate me,thanks!", shadowOf(dialog).getMessage());
		assertEquals(R.drawable.five_star, shadowOf(dialog).getIconId());
		// Back opens the dialog while the rating flag is unset, and the activity keeps running.
		assertFalse(activity.isFinishing());
		return dialog;
	}

	private void choose(int which, String label) {
		Button button = backToRatingDialog().getButton(which);
		assertEquals(label, button.getText());
		button.performClick();
		// Idling lets work posted by the click run before the test checks it.
		idle();
	}

	@Test
	public void maybeLaterShowsAnAdAndFinishes() {
		choose(DialogInterface.BUTTON_POSITIVE, "Maybe Later");
		assertTrue(activity.isFinishing());
		// One ad from the start and one on leaving.
		assertEquals("Interstitial shown, Interstitial shown", ads());
	}

	@Test
	public void rateNowOpensTheStoreAndTheNextBackShowsTheExitAdAndFinishes() {
		choose(DialogInterface.BUTTON_NEGATIVE, "Rate Now");
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=worldcup.games.top.striker", market.getDataString());
		// The flag in the main preferences is why the next back skips the dialog.
		assertTrue(activity.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("rating", false));
		assertFalse(activity.isFinishing());

		// Clears the last dialog, so the null check proves the second back opened none.
		ShadowAlertDialog.reset();
		press(KeyEvent.KEYCODE_BACK);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(activity.isFinishing());
		idle();
		assertEquals("Interstitial shown, Interstitial shown", ads());
	}

	@Test
	public void rateNowWithoutAStoreKeepsTheScreenAndAsksAgain() {
		shadowOf(activity.getApplication()).checkActivities(true);
		choose(DialogInterface.BUTTON_NEGATIVE, "Rate Now");
		// When no store resolves, the flag stays unset, so the next back shows the dialog again.
		assertFalse(activity.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("rating", false));
		backToRatingDialog();
	}

	@Test
	public void homeAndPauseShowAnAdOnlyWhenOneIsReady() {
		press(KeyEvent.KEYCODE_HOME);
		// No ad is ready yet, so home adds nothing to the one ad from the start.
		assertEquals("Interstitial shown", ads());
		// With the listener dropped, the next requested ad is only marked ready and no callback
		// reaches the activity, so only the home press can show it.
		activity.interstitialAd.a((c_2) null);
		activity.interstitialAd.a(new d_2());
		idle();
		press(KeyEvent.KEYCODE_HOME);
		assertEquals("Interstitial shown, Interstitial shown", ads());
		activity.interstitialAd.a(new d_2());
		idle();
		// Pausing shows a ready ad too.
		controller.pause();
		assertEquals("Interstitial shown, Interstitial shown, Interstitial shown", ads());
	}

	@Test
	public void aLinkInTheGameKeepsThePageAndShowsAnAd() {
		// Returning true keeps the WebView from loading the link, so the page stays on golden.swf.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.com/"));
		assertEquals("file:///android_asset/golden.swf", shadowOf(web).getLastLoadedUrl());
		idle();
		assertEquals("Interstitial shown, Interstitial shown", ads());
	}
}
