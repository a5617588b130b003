/*
 * Robolectric tests of the host activity around a running game: scaled drawing and touch mapping,
 * resolution choice, pausing under a locked screen, single start, back and teardown, invokeAndWait
 * and stop. Several tests reset private statics of InlogicSimpleActivity to force a fresh choice.
 */
package inlogic.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import simple.core.Application;
import sk.minotra.oldskoolracing.GameTest;
import sk.minotra.oldskoolracing.Texts;

public class HostTest extends GameTest
{
	/** The 320 x 470 view holds 480 x 800 at 470 / 800, centred across. */
	@Test
	public void drawsTheGameScaledAndCentredAndTapsReachItInGameCoordinates()
	{
		// The 320 x 470 view fits 480 x 800 at min(320/480, 470/800) = 0.5875; 480 x 0.5875 = 282
		// px leaves (320 - 282) / 2 = 19 px each side.
		assertEquals(0.5875, InlogicSimpleActivity.getDisplayScale(), 1e-9);
		assertEquals(19, InlogicSimpleActivity.getDisplayGapLeft());
		assertEquals(0, InlogicSimpleActivity.getDisplayGapTop());

		List<String> drawn = new ArrayList<String>();
		// Records translate and scale so their order can be checked: gaps first, then the scale,
		// as Screen.onDraw does.
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
		{
			@Override
			public void translate(float dx, float dy)
			{
				drawn.add("translate " + dx + " " + dy);
				super.translate(dx, dy);
			}

			@Override
			public void scale(float sx, float sy)
			{
				drawn.add("scale " + sx + " " + sy);
				super.scale(sx, sy);
			}
		};
		gameView().draw(canvas);
		assertEquals(Arrays.asList("translate 19.0 0.0", "scale 0.5875 0.5875"), drawn.subList(0, 2));

		// ESPAÑOL, the right item of the second row: x 380 to 460, y 380 to 420.
		tap(381, 381);
		assertEquals(3, Texts.iLanguage);
	}

	@Test
	public void picksTheClosestResolutionOrTheOneThatReplacesTheSize() throws Exception
	{
		InlogicSimpleActivity.addSupportedResolution(240, 400);
		// Clearing the cached choice makes the next size query select again.
		setStatic(InlogicSimpleActivity.class, "selectedResolution", null);
		// 240 x 400 is 80 + 70 = 150 from the 320 x 470 view, against 160 + 330 = 490 for 480 x
		// 800.
		assertEquals(240, activity.getScreenWidth());
		assertEquals(400, activity.getScreenHeight());

		// A 240 x 300 resolution that replaces 320 x 470 matches the view exactly, delta 0, so it
		// beats 240 x 400.
		InlogicSimpleActivity.addReplacementResolution(320, 470, 240, 300);
		setStatic(InlogicSimpleActivity.class, "selectedResolution", null);
		assertEquals(300, activity.getScreenHeight());
		assertEquals(320 / 240.0, InlogicSimpleActivity.getDisplayScale(), 1e-9);
		assertEquals(0, InlogicSimpleActivity.getDisplayGapLeft());
		// Scale min(320/240, 470/300) = 1.333 fills the width; 300 x 1.333 = 400 leaves (470 -
		// 400) / 2 = 35 above.
		assertEquals(35, InlogicSimpleActivity.getDisplayGapTop());

		((java.util.Vector<?>) getStatic(InlogicSimpleActivity.class, "vecSupportedResolutions")).clear();
		setStatic(InlogicSimpleActivity.class, "selectedResolution", null);
		try
		{
			activity.getScreenWidth();
			fail();
		} catch (RuntimeException e)
		{
			// none was added
		}
	}

	@Test
	public void pauseStopsUpdatesAndRedrawsLaterAndResumeWaitsForTheUnlock() throws Exception
	{
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		Thread.sleep(100);
		long lCount = Application.getUpdateCounter();
		idle();
		shadowOf(gameView()).clearWasInvalidated();
		// While paused, the view is still invalidated on a 500 ms period: none after 499 ms, one
		// by 500.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
		assertFalse(shadowOf(gameView()).wasInvalidated());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(shadowOf(gameView()).wasInvalidated());

		// Screen off marks the activity locked, so the resume that follows leaves the update
		// counter unchanged.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		controller.resume();
		Thread.sleep(200);
		assertEquals(lCount, Application.getUpdateCounter());

		// Unlocking runs the skipped onResume: updates restart and the wake lock is taken again.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		idleUntil(() -> Application.getUpdateCounter() > lCount);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void aResumeWhileTheGameLoadsStartsItOnce() throws Exception
	{
		Application.getSingleton().stop();
		// Clearing the stored application lets a second activity build a new game.
		setStatic(InlogicSimpleActivity.class, "pApplication", null);
		ActivityController<InlogicSimpleActivity> second = Robolectric.buildActivity(InlogicSimpleActivity.class).create().start().resume();
		second.pause().resume().visible();
		idleUntil(() -> second.get().findViewById(Application.LAYOUT_ID) != null);
		Thread.sleep(700);
		// Counts threads with Application.start on their stack; the extra resume during loading
		// must not have started a second loop.
		long lGames = Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
				.anyMatch(frame -> frame.getClassName().equals(Application.class.getName()) && frame.getMethodName().equals("start"))).count();
		assertEquals(1, lGames);
	}

	@Test
	public void backIsSwallowedClosesTheInterstitialFirstAndDestroyReleasesAll()
	{
		// Back is consumed; the first onBackPressed does not finish the activity, the second does.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		controller.pause().stop().destroy();
		// Destroy releases the wake lock and unregisters the screen receiver.
		assertFalse(wakeLock.isHeld());
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
	}

	@Test
	public void invokeAndWaitRunsOnTheMainThreadAndStopEndsTheGame() throws Exception
	{
		AtomicReference<Thread> ranOn = new AtomicReference<Thread>();
		AtomicReference<Thread> seenAfter = new AtomicReference<Thread>();
		Thread caller = new Thread(() -> {
			activity.invokeAndWait(() -> ranOn.set(Thread.currentThread()));
			// Read after invokeAndWait returns, so it holds the main thread only if the runnable
			// ran before the return.
			seenAfter.set(ranOn.get());
		});
		caller.start();
		idleUntil(() -> !caller.isAlive());
		assertSame(Looper.getMainLooper().getThread(), seenAfter.get());

		Application.getSingleton().stop();
		Thread.sleep(100);
		long lCount = Application.getUpdateCounter();
		Thread.sleep(200);
		assertEquals(lCount, Application.getUpdateCounter());
		idle();
		// The main looper's next task is due 500 ms ahead.
		assertEquals(Duration.ofMillis(SystemClock.uptimeMillis() + 500), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}
}
