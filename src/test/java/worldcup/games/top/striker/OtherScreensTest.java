/*
 * Checks under Robolectric that DatabaseHelper creates exactly its two LOGO tables in
 * LOGO_GUESS.db. It also checks that four further screens are declared in the manifest and come up
 * with an active window.
 */
package worldcup.games.top.striker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
	@Test
	public void databaseHelperCreatesTheLogoTables() {
		Context context = RuntimeEnvironment.getApplication();
		try (SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
				Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE name LIKE 'LOGO%' ORDER BY name", null)) {
			assertEquals(2, tables.getCount());
			tables.moveToFirst();
			assertEquals("LOGO_ITEM_TABLE", tables.getString(0));
			tables.moveToNext();
			assertEquals("LOGO_LEVELS_ITEM_TABLE", tables.getString(0));
		}
		assertTrue(context.getDatabasePath("LOGO_GUESS.db").exists());
	}

	@Test
	public void emptyScreensAreDeclaredAndOpen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		for (Class<? extends Activity> screen : List.of(TopStriker01.class, TopStriker02.class, TopStriker06.class, TopStriker07.class)) {
			// getActivityInfo throws NameNotFoundException for a screen missing from the manifest,
			// which fails the test.
			context.getPackageManager().getActivityInfo(new ComponentName(context, screen), 0);
			assertTrue(Robolectric.buildActivity(screen).setup().get().getWindow().isActive());
		}
	}
}
