package sk.minotra.oldskoolracing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import inlogic.android.app.InlogicSimpleActivity;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import simple.core.Application;

/**
 * Starts the game as the launcher does: the activity, then its worker thread, the application and
 * the splash's loading. Static state of the last run is cleared first, since the process lives on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest
{
	protected ActivityController<InlogicSimpleActivity> controller;
	protected InlogicSimpleActivity activity;

	@Before
	public void startGame() throws Exception
	{
		setStatic(InlogicSimpleActivity.class, "pApplication", null);
		setStatic(InlogicSimpleActivity.class, "selectedResolution", null);
		setStatic(InlogicSimpleActivity.class, "iAdMobHeight", 0);
		((Vector<?>) getStatic(InlogicSimpleActivity.class, "vecSupportedResolutions")).clear();
		setStatic(MenuSystem.class, "pInstance", null);
		Texts.iLanguage = 0;
		Profile.bMusic = true;
		shadowOf(Sounds.pSoundPool).clearPlayed();
		// The installer grants what the manifest asks for.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

		controller = Robolectric.buildActivity(InlogicSimpleActivity.class).setup();
		activity = controller.get();
		idleUntil(() -> MenuSystem.getInstance().iMenuType == 1);
	}

	@After
	public void stopGame()
	{
		if (Application.getSingleton() != null)
			Application.getSingleton().stop();
	}

	protected static void setStatic(Class<?> c, String strName, Object value) throws Exception
	{
		Field f = c.getDeclaredField(strName);
		f.setAccessible(true);
		f.set(null, value);
	}

	protected static Object getStatic(Class<?> c, String strName) throws Exception
	{
		Field f = c.getDeclaredField(strName);
		f.setAccessible(true);
		return f.get(null);
	}

	protected static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main thread's queue until the condition holds, for 10 s at most. */
	protected static void idleUntil(BooleanSupplier condition)
	{
		long lEnd = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < lEnd)
		{
			idle();
			try
			{
				Thread.sleep(10);
			} catch (InterruptedException e)
			{
				throw new RuntimeException(e);
			}
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	protected View gameView()
	{
		return Application.getSingleton().getDevice().getScreen();
	}

	/** Taps the view where the game point x, y is drawn. */
	protected void tap(int x, int y)
	{
		float fX = (float) (InlogicSimpleActivity.getDisplayGapLeft() + x * InlogicSimpleActivity.getDisplayScale());
		float fY = (float) (InlogicSimpleActivity.getDisplayGapTop() + y * InlogicSimpleActivity.getDisplayScale());
		long lNow = SystemClock.uptimeMillis();
		gameView().dispatchTouchEvent(MotionEvent.obtain(lNow, lNow, MotionEvent.ACTION_DOWN, fX, fY, 0));
		gameView().dispatchTouchEvent(MotionEvent.obtain(lNow, lNow, MotionEvent.ACTION_UP, fX, fY, 0));
	}
}
