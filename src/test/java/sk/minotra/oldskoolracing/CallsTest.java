/*
 * Tests the game's calls out to ads, dialogs and outside services, each on a game that GameTest
 * has just started and left on its first menu. Results are read back through Robolectric shadows:
 * the latest dialog, the next started activity, installed packages and network state. They are
 * also read from the lists that the PlayPhone stub records and from the game's own static getters.
 */
package sk.minotra.oldskoolracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.google.ads.AdView;
import com.playphone.psgn.PSGN;
import com.playphone.psgn.PSGNConst;

import inlogic.android.app.AdunionIns;
import inlogic.android.app.CloseView;
import inlogic.android.app.InlogicSimpleActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import simple.core.Application;
import sk.minotra.oldskoolracing.dialog.DialogFactory;
import sk.minotra.oldskoolracing.dialog.DialogType;
import sk.minotra.oldskoolracing.dialog.ZAGDialog;
import sk.minotra.oldskoolracing.extras.RateDialog;
import sk.minotra.retro.car.racing.R;

public class CallsTest extends GameTest
{
	@Test
	public void aBannerStandsInTheGameLayoutAndItsCloseViewHidesIt()
	{
		// The banner is added on the main thread later, not during this call, so the test waits
		// until a view with that id exists.
		InlogicSimpleActivity.showAdMob("pub-id", false, true);
		idleUntil(() -> activity.findViewById(150679) != null);
		AdView adView = activity.findViewById(150679);
		assertEquals(Application.LAYOUT_ID, ((View) adView.getParent()).getId());
		// The banner's height, 50, is taken from the game's picture, and that drives the display
		// scale checked next.
		assertEquals(50, InlogicSimpleActivity.getAdMobHeight());
		// 420 px are left above the banner: 480 x 800 at 420 / 800.
		assertEquals(420 / 800.0, InlogicSimpleActivity.getDisplayScale(), 1e-9);
		assertEquals(0, InlogicSimpleActivity.getDisplayGapTop());

		((CloseView) adView.getChildAt(0)).performClick();
		idle();
		assertEquals(View.INVISIBLE, adView.getVisibility());
		assertEquals(0, InlogicSimpleActivity.getAdMobHeight());
		// With the banner hidden, the whole 470 px height is back: 470 / 800 is 0.5875.
		assertEquals(0.5875, InlogicSimpleActivity.getDisplayScale(), 1e-9);

		// A banner at the top pushes the picture down by its height less a pixel.
		InlogicSimpleActivity.showAdMob("pub-id", true, true);
		idle();
		assertEquals(49, InlogicSimpleActivity.getDisplayGapTop());
	}

	@Test
	public void aBannerAskedForBeforeTheGameLayoutIsAddedOnceTheLayoutIsIn() throws Exception
	{
		// Taking the id off the game layout makes the layout impossible to find, as if the banner
		// were asked for before the layout was in.
		View layout = activity.findViewById(Application.LAYOUT_ID);
		layout.setId(View.NO_ID);
		// Puts the id back after a second, which also ends a wait that holds the main thread.
		Thread restore = new Thread(() -> {
			try
			{
				Thread.sleep(1000);
			} catch (InterruptedException e)
			{
				throw new RuntimeException(e);
			}
			layout.setId(Application.LAYOUT_ID);
		});
		restore.start();
		InlogicSimpleActivity.showAdMob("pub-id", false, true);
		idle();
		// While the layout has no id, no banner is added, but the request is not dropped.
		assertNull(activity.findViewById(150679));

		restore.join();
		// Advancing the main looper by 100 ms after the id is back is enough for the banner to be
		// added.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertNotNull(activity.findViewById(150679));
	}

	@Test
	public void offlineNoBannerIsAdded()
	{
		// No active network is how the game is put offline.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		InlogicSimpleActivity.showAdMob("pub-id", false, true);
		idle();
		assertNull(activity.findViewById(150679));
	}

	@Test
	public void anInterstitialTakesTheNextBackPress()
	{
		activity.onBackPressed();
		InlogicSimpleActivity.showChartboostAd();
		idle();
		// Only the Back press after showChartboostAd is checked: it is taken by the open
		// interstitial, so the activity does not finish.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}

	/**
	 * Sets the accepted characters and a four-character limit in static fields, then opens a
	 * dialog titled NAME holding AB. It types each character on its own so that each one passes
	 * the dialog's input rules. It returns the list that the confirm or cancel callback writes to.
	 */
	private List<String> openTextEntry(String strAcceptedChars, String strTyped)
	{
		List<String> calls = new ArrayList<String>();
		InlogicSimpleActivity.strAcceptedChars = strAcceptedChars;
		InlogicSimpleActivity.iDialogMaxEditTextLen = 4;
		InlogicSimpleActivity.openDialog_textEntry("NAME", "AB", new InlogicSimpleActivity.DialogConfirmCallback()
		{
			public void dialogConfirmed()
			{
				calls.add("confirmed " + InlogicSimpleActivity.strDialogEditedText);
			}

			public void dialogCancelled()
			{
				calls.add("cancelled");
			}
		});
		EditText editText = ShadowDialog.getLatestDialog().findViewById(R.id.editText);
		for (char c : strTyped.toCharArray())
			editText.append(String.valueOf(c));
		return calls;
	}

	@Test
	public void textEntryDropsCharactersOutsideTheSetAndPastTheLimitThenOkStoresIt()
	{
		// Starting from AB, X is dropped as outside ABC, C gives ABC, A gives ABCA at the limit,
		// and B is dropped past it.
		List<String> calls = openTextEntry("ABC", "XCAB");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(List.of("confirmed ABCA"), calls);
	}

	@Test
	public void textEntryWithNoAcceptedCharactersTakesAnyAndCancelCallsBack()
	{
		List<String> calls = openTextEntry("", "xyz");
		EditText editText = ShadowDialog.getLatestDialog().findViewById(R.id.editText);
		// With no accepted characters, the four-character limit is not applied either: AB plus xyz
		// gives five characters.
		assertEquals("ABxyz", editText.getText().toString());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(List.of("cancelled"), calls);

		// A null callback still opens the dialog with its title and text.
		InlogicSimpleActivity.openDialog_textEntry("CITY", "XY", null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("CITY", shadowOf(dialog).getTitle());
		assertEquals("XY", ((EditText) dialog.findViewById(R.id.editText)).getText().toString());
	}

	@Test
	public void playPhoneGetsItsPropertiesAchievementsAndScores()
	{
		// These stub lists are static and outlive a test, so they are emptied before counting.
		PSGN.PROPERTIES.clear();
		PSGN.ACTIONS.clear();
		PSGN.ACTION_VALUES.clear();
		activity.initPlayPhone();
		activity.unlockAchievement(3);
		activity.writeToLeaderboard(2, 1500);

		// initPlayPhone sets three properties and sends the show-icon action, so the achievement
		// and the score are the second and third actions.
		assertEquals(3, PSGN.PROPERTIES.size());
		assertEquals(List.of(PSGNConst.PSGN_SHOW_ICON, PSGNConst.PSGN_ADD_ACHIEVEMENT, PSGNConst.PSGN_ADD_LEADERBOARD_SCORE), PSGN.ACTIONS);
		assertEquals(3, PSGN.ACTION_VALUES.get(1).get(PSGNConst.HASH_VALUES_ACHIEVEMENT_ID));
		assertEquals(2, PSGN.ACTION_VALUES.get(2).get(PSGNConst.HASH_VALUES_LEADERBOARD_ID));
		// The score is passed as text, while the two ids are compared as numbers.
		assertEquals("1500", PSGN.ACTION_VALUES.get(2).get(PSGNConst.HASH_VALUES_LEADERBOARD_SCORE));
	}

	@Test
	public void thePromoShowsEveryOtherTimeAlwaysWhenFinishingAndNeverOnceInstalled()
	{
		// Without finishing, the promo shows on the first and third calls and not the second; with
		// finishing it shows on both calls.
		assertTrue(DialogFactory.showDialog(DialogType.ZOMBIES, false));
		assertTrue(ShadowDialog.getLatestDialog() instanceof ZAGDialog);
		assertFalse(DialogFactory.showDialog(DialogType.ZOMBIES, false));
		assertTrue(DialogFactory.showDialog(DialogType.ZOMBIES, false));
		assertTrue(DialogFactory.showDialog(DialogType.ZOMBIES, true));
		assertTrue(DialogFactory.showDialog(DialogType.ZOMBIES, true));
		// After three calls without finishing and two with it, the stored AD count is 3.
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("AD", 0));

		PackageInfo info = new PackageInfo();
		info.packageName = "sk.minotra.zombiesandguns";
		shadowOf(activity.getPackageManager()).installPackage(info);
		// Once the promoted game is installed, the promo is not shown even when finishing.
		assertFalse(DialogFactory.showDialog(DialogType.ZOMBIES, true));
	}

	@Test
	public void thePromoBannerOpensTheStoreAndWhenFinishingStopsTheGame() throws Exception
	{
		DialogFactory.showDialog(DialogType.ZOMBIES, true);
		ZAGDialog dialog = (ZAGDialog) ShadowDialog.getLatestDialog();
		// The banner opens the store page as a VIEW intent and dismisses the dialog.
		dialog.findViewById(R.id.ib_banner).performClick();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/details?id=sk.minotra.zombiesandguns"));
		assertFalse(dialog.isShowing());
		// The first pause lets an update already under way finish; the update counter then must
		// not move over the next 200 ms, which shows the game has stopped.
		Thread.sleep(100);
		long lCount = Application.getUpdateCounter();
		Thread.sleep(200);
		assertEquals(lCount, Application.getUpdateCounter());
	}

	@Test
	public void rateAsksUntilRatedAndRateOpensTheMarket()
	{
		RateDialog.rateDialog();
		idle();
		AlertDialog notNow = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.rate), shadowOf(notNow).getMessage());
		// Not now only closes the dialog, so the next rateDialog call builds a new one.
		notNow.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();

		RateDialog.rateDialog();
		idle();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(notNow, rate);
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Rate opens the store app's market link.
		assertEquals("market://details?id=sk.minotra.retro.car.racing", shadowOf(activity).getNextStartedActivity().getDataString());

		RateDialog.rateDialog();
		idle();
		// After rating, no new dialog is shown, so the latest one is still the rated one.
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rateWithNoStoreAppOpensTheStoreWebPage()
	{
		// With activity checks on, an intent that no activity resolves fails to start. Only the
		// web page is made resolvable, so the market link fails and Rate falls back to the store
		// page.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=sk.minotra.retro.car.racing"));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		RateDialog.rateDialog();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void moreGamesAndRateGameStartTheGivenActivity()
	{
		AdunionIns.GetInstance(activity).showMoreGames(activity, InlogicSimpleActivity.class);
		AdunionIns.GetInstance(activity).showRateGame(activity, InlogicSimpleActivity.class);
		// Started activities come back in the order they started, one per call, so both calls are
		// checked.
		assertEquals(InlogicSimpleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(InlogicSimpleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
