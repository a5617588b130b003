package simple.core;

import android.widget.RelativeLayout;

import inlogic.android.app.InlogicSimpleActivity;
import inlogic.android.lcdui.Toolkit;

import simple.input.Key;
import simple.video.Graphics;

/**
 * The game's base class. start() runs on the activity's worker thread: it puts the game's screen
 * into the activity and then runs the update loop until stop().
 */
public abstract class Application
{
	/** The id of the layout that holds the game's screen; banners are added to it. */
	public static final int LAYOUT_ID = 790615;
	private static final long FRAME_MS = 40;

	private static Application pSingleton;
	private static volatile long lUpdateCounter;

	private final Device pDevice;
	private volatile boolean bRunning;
	private volatile boolean bPaused;

	public Application()
	{
		pSingleton = this;
		pDevice = new Device(new Screen(InlogicSimpleActivity.DEFAULT_ACTIVITY, this));
	}

	public static Application getSingleton()
	{
		return pSingleton;
	}

	public static long getUpdateCounter()
	{
		return lUpdateCounter;
	}

	public Device getDevice()
	{
		return pDevice;
	}

	public void start()
	{
		final InlogicSimpleActivity pActivity = InlogicSimpleActivity.DEFAULT_ACTIVITY;
		Toolkit pToolkit = pActivity;

		bRunning = true;
		pToolkit.invokeAndWait(new Runnable()
		{
			@Override
			public void run()
			{
				RelativeLayout pLayout = new RelativeLayout(pActivity);
				pLayout.setId(LAYOUT_ID);
				pLayout.addView(pDevice.getScreen(), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				pActivity.setContentView(pLayout);
				pDevice.getScreen().requestFocus();
			}
		});

		long lLast = System.currentTimeMillis();
		while (bRunning)
		{
			long lNow = System.currentTimeMillis();
			if (!bPaused)
			{
				synchronized (this)
				{
					update(lNow - lLast);
				}
				lUpdateCounter++;
			}
			lLast = lNow;

			try
			{
				Thread.sleep(FRAME_MS);
			} catch (InterruptedException e)
			{
				return;
			}
		}
	}

	public void pause()
	{
		bPaused = true;
	}

	public void resume()
	{
		bPaused = false;
	}

	/**
	 * Ends the update loop and the program.
	 */
	public void stop()
	{
		bRunning = false;
		InlogicSimpleActivity.DEFAULT_ACTIVITY.terminate();
	}

	public abstract void update(long lTick);

	public abstract void paint(Graphics g);

	public abstract void keyPressed(Key pKey);

	public abstract void keyReleased(Key pKey);

	public abstract void pointerPressed(int x, int y);

	public abstract void pointerReleased(int x, int y);

	public abstract void pointerDragged(int x, int y);
}
