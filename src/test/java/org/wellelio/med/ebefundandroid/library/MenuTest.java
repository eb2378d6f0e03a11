package org.wellelio.med.ebefundandroid.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.joanzapata.android.iconify.IconDrawable;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

public class MenuTest extends AppTest
{
	@Test
	public void documentsOpenFromTheMenuAndOkClosesThem()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Each row pairs a menu item id with the string id of the title that the HTML screen must
		// show.
		int[][] documents = {
				{ ViewIds.menu_legal, StringIds.title_activity_html_display_legal },
				{ ViewIds.menu_dataprivacy, StringIds.title_activity_html_display_dataprivacy },
				{ ViewIds.menu_disclaimer, StringIds.title_activity_html_display_disclaimer } };
		for (int[] document : documents)
		{
			shadowOf(main).clickMenuItem(document[0]);
			ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
			assertEquals(13056, started.requestCode);
			HtmlDisplayActivity html = Robolectric.buildActivity(HtmlDisplayActivity.class, started.intent).setup().get();
			String title = main.getString(document[1]);
			assertEquals(title, html.getTitle());
			// The page text is searched for the title in lower case, so each document must contain
			// its own title in that form.
			assertTrue(((TextView) html.findViewById(ViewIds.activity_display_html)).getText().toString().contains(title.toLowerCase()));

			html.findViewById(ViewIds.buttonOk).performClick();
			assertEquals(Activity.RESULT_OK, shadowOf(html).getResultCode());
			assertTrue(html.isFinishing());
		}
	}

	@Test
	public void copyrightLineOpensAboutWithTheVersion()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView copyright = (TextView) main.findViewById(ViewIds.offlineTextCopyright);
		// The expected year comes from the clock when the test runs, so a year fixed in the screen
		// would fail here.
		assertTrue(copyright.getText().toString().startsWith("© " + Calendar.getInstance().get(Calendar.YEAR)));

		copyright.performClick();
		Intent about = nextStarted(main);
		AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		assertEquals("Version: 1.0", ((TextView) screen.findViewById(ViewIds.textViewVersionName)).getText().toString());
		assertEquals("Build: 1", ((TextView) screen.findViewById(ViewIds.textViewVersionCode)).getText().toString());

		shadowOf(main).clickMenuItem(ViewIds.menu_about);
		assertEquals(AboutActivity.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void settingsItemOfTheLoginScreen()
	{
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The menu is built by hand so that its items and their icons can be inspected.
		RoboMenu menu = new RoboMenu(login);
		login.onCreateOptionsMenu(menu);
		IconDrawable cog = (IconDrawable) menu.findItem(ViewIds.menu_settings).getIcon();
		// The cog must be 24 dp wide. At density 1.5 that is (int) 36.0 = 36 pixels, and the cast
		// drops any fraction.
		assertEquals((int) (24 * login.getResources().getDisplayMetrics().density), cog.getIntrinsicWidth());

		shadowOf(login).clickMenuItem(ViewIds.menu_settings);
		ShadowActivity.IntentForResult settings = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());

		// Back with no token stored: retry opens the settings again, cancel ends the login screen.
		shadowOf(login).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
		AlertDialog noToken = nextDialog();
		assertEquals(login.getString(StringIds.no_token_found), message(noToken));
		click(noToken, AlertDialog.BUTTON_POSITIVE);
		assertEquals(SettingsActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		// The first intent is used again to deliver the second cancellation; the intent of the
		// retry is not checked further.
		shadowOf(login).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
		click(nextDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(login.isFinishing());
	}
}
