/*
 * Hosts an Application whose class is named in application.properties, and gives it, through
 * Toolkit, a UI-thread Handler, a virtual screen size and a way to run code on the UI thread and
 * wait. onCreate shows the splash layout, records the UI thread, creates the wake lock, sets up
 * Chartboost and registers a screen receiver; the first onResume starts a loader thread that waits
 * for the view to be laid out, then creates and starts the Application. The virtual screen is
 * picked from a static list filled by addSupportedResolution and addReplacementResolution; the
 * choice, its scale and its centering gaps are cached in statics and worked out again when a
 * banner is shown with stretching or hidden. Static helpers reach the live activity through
 * DEFAULT_ACTIVITY, which each construction overwrites.
 */
package inlogic.android.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.TextKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.playphone.psgn.PSGN;
import com.playphone.psgn.PSGNConst;
import com.playphone.psgn.PSGNHandler;

import inlogic.android.lcdui.Toolkit;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import simple.core.Application;

import sk.minotra.j2ab.R;

public class InlogicSimpleActivity extends Activity implements Toolkit
{
	private static final String APPLICATION_PROPERTIES = "application.properties";
	private static final String MIDLET_PROPERTY = "midlet";
	
	/**
	 * Null until the loader thread started by the first onResume assigns it; onPause and onResume
	 * choose their path by whether it is set.
	 */
	private static Application pApplication;
	private static Chartboost cb;
	/**
	 * The splash view; its measured size is the area the resolution choice fits into, and the
	 * loader thread polls its width.
	 */
	private View defaultView;
	
	public Handler handler;
	/**
	 * The thread that ran onCreate; invokeAndWait runs work inline when called from it.
	 */
	private Thread eventThread;
	/**
	 * Set when the first loader starts and never cleared, so an activity instance starts at most
	 * one loader.
	 */
	private Thread loaderThread;
	
	// Wake lock, screen receiver
	private PowerManager pPowerManager = null;
	private WakeLock pWakeLock = null;
	public static boolean bDisableWakeLock = false;
	
	/**
	 * Monitor shared by invokeAndWait's waiting caller and the callback it posts.
	 */
	private Object lock = new Object();
	private BroadcastReceiver pReceiver = null;
	/**
	 * While true, onResume returns before resuming the application or taking the wake lock.
	 */
	public boolean bScreenLocked = false;
	/**
	 * True from onStop until the end of the next onResume.
	 */
	public boolean bAppStopped = false;
	
	private static final String SYSTEM_OUT = "System.out";
	private static final String SYSTEM_ERR = "System.err";
	
	/**
	 * Every static helper goes through this; most also need the handler that onCreate creates.
	 */
	public static InlogicSimpleActivity DEFAULT_ACTIVITY;
	
	public static final int DIALOG_TEXT_ENTRY = 100;
	/**
	 * Set by openDialog_textEntry and called by the text-entry dialog's buttons.
	 */
	private static DialogConfirmCallback dialogConfirmCallback = null;
	
	/**
	 * When empty, the text-entry dialog installs no filter at all, so iDialogMaxEditTextLen is not
	 * applied either.
	 */
	public static String strAcceptedChars = "";
	/**
	 * Carries the initial text into the dialog and the confirmed text back out.
	 */
	public static String strDialogEditedText = "";
	private static CharSequence strDialogTitle;
	public static int iDialogMaxEditTextLen = 8;
	
	/**
	 * Static, so it lasts across activity instances; lookups scan it from the last entry added to
	 * the first.
	 */
	private static Vector<DisplayResolution> vecSupportedResolutions = new Vector<DisplayResolution>();
	
	/**
	 * Cached choice; setting it to null makes the next selectClosestSupportedResolution choose
	 * again.
	 */
	private static DisplayResolution selectedResolution = null;
	
	private static double dDisplayScale = 1;
	/**
	 * Banner height in pixels, taken off the view height during selection; 0 while no banner is
	 * counted.
	 */
	private static int iAdMobHeight = 0;
	private static boolean bAdMobAlignTop;
	private static int iDisplayGapLeft;
	private static int iDisplayGapTop;
	private AdView pAdView;
	
	public InlogicSimpleActivity()
	{
		super();
		
		DEFAULT_ACTIVITY = this;
	}
	
	private static boolean resolutionSupported(int iWidth, int iHeight)
	{
		return getSupportedResolution(iWidth, iHeight) != null;
	}
	
	/**
	 * Returns the first entry, newest first, whose equals(width, height) holds, or null when none
	 * does.
	 */
	private static DisplayResolution getSupportedResolution(int iWidth, int iHeight)
	{
		for (int i = vecSupportedResolutions.size() - 1; i >= 0; i--)
		{
			if (vecSupportedResolutions.elementAt(i).equals(iWidth, iHeight))
				return vecSupportedResolutions.elementAt(i);
		}
		
		return null;
	}
	
	/**
	 * Keeps the cached choice if there is one; otherwise takes the entry with the smallest
	 * getResolutionDelta against the view minus the banner, and on equal deltas the entry added
	 * last wins, because the scan starts there and replaces only on a strictly smaller delta.
	 */
	private void selectClosestSupportedResolution()
	{
		if (selectedResolution != null)
			return;
		
		int iDisplayWidth = defaultView.getWidth();
		int iDisplayHeight = defaultView.getHeight() - iAdMobHeight;
		
		// -1 means nothing is chosen yet, so the first entry visited is taken without comparison.
		int iDelta = -1;
		for (int i = vecSupportedResolutions.size() - 1; i >= 0; i--)
		{
			if (iDelta < 0)
			{
				iDelta = vecSupportedResolutions.elementAt(i).getResolutionDelta(iDisplayWidth, iDisplayHeight);
				selectedResolution = vecSupportedResolutions.elementAt(i);
				
				continue;
			}
			
			int iNewDelta = vecSupportedResolutions.elementAt(i).getResolutionDelta(iDisplayWidth, iDisplayHeight);
			if (iNewDelta < iDelta)
			{
				iDelta = iNewDelta;
				selectedResolution = vecSupportedResolutions.elementAt(i);
			}
		}
		
		// Reached with null only when the list is empty.
		if (selectedResolution == null)
		{
			throw new RuntimeException("At least one suported resolution must be defined! Use InlogicSimpleActivity.addSupportedResolution(480, 800)");
		}
		
		dDisplayScale = selectedResolution.getScale(iDisplayWidth, iDisplayHeight);
		// Centers the scaled virtual screen; for example, if getScale gives 1.5 for a 720 x 1280
		// area and 480 x 800, the gaps are (720 - 720) / 2 = 0 and (1280 - 1200) / 2 = 40, with
		// the int cast truncating any half pixel.
		iDisplayGapLeft = (int) ((iDisplayWidth - selectedResolution.getWidth() * dDisplayScale) / 2);
		iDisplayGapTop = (int) ((iDisplayHeight - selectedResolution.getHeight() * dDisplayScale) / 2);
		
		// While a banner is counted at the top, the top gap grows by its height less one pixel.
		if (iAdMobHeight != 0 && bAdMobAlignTop)
			iDisplayGapTop += iAdMobHeight - 1;
	}
	
	public static int getAdMobHeight()
	{
		return iAdMobHeight;
	}
	
	public static double getDisplayScale()
	{
		return dDisplayScale;
	}
	
	public static int getDisplayGapLeft()
	{
		return iDisplayGapLeft;
	}
	
	/**
	 * Includes the banner's height when a top-aligned banner is counted.
	 */
	public static int getDisplayGapTop()
	{
		return iDisplayGapTop;
	}
	
	/**
	 * Duplicates are ignored; entries added after a choice is cached only count once the choice is
	 * reset.
	 */
	public static void addSupportedResolution(int iWidth, int iHeight)
	{
		if (resolutionSupported(iWidth, iHeight))
			return;	// resolution already supported
		
		DisplayResolution res = new DisplayResolution(iWidth, iHeight);
		vecSupportedResolutions.add(res);
	}
	
	/**
	 * Finds or appends the entry for the new size, then records the old size on it through
	 * addResolutionToReplace.
	 */
	public static void addReplacementResolution(int iWidth, int iHeight, int iNewWidth, int iNewHeight)
	{
		DisplayResolution res = getSupportedResolution(iNewWidth, iNewHeight);
		if (res == null)
		{
			res = new DisplayResolution(iNewWidth, iNewHeight);
			vecSupportedResolutions.add(res);
		}
		
		res.addResolutionToReplace(iWidth, iHeight);
	}
	
	public Application getSimpleApplication()
	{
		return pApplication;
	}

	@Override
	public Handler getHandler()
	{
		return handler;
	}

	/**
	 * From the UI thread the runnable runs inline, since posting it and waiting would stop that
	 * thread's looper from ever running it. From other threads the caller holds lock while
	 * posting, so the callback cannot notify before wait() releases lock; an interrupt prints the
	 * trace and returns without waiting further.
	 */
	@Override
	public void invokeAndWait(Runnable runnable)
	{
		if (Thread.currentThread() == eventThread) {
			runnable.run();
	    } else {
	    	Runnable callback = new Runnable() {
	    	    public void run() {
	    	    	synchronized (lock) {
	    	    		runnable.run();
	    	    		lock.notify();
	    	    	}
	    	   }
	    	};
	    	synchronized (lock) {
	    		handler.post(callback);
	    		try {
					lock.wait();
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
	    	}
		}
	}

	public View getDefaultView()
	{
		return defaultView;
	}

	@Override
	protected void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		
		// Created on the UI thread, so it is bound to that thread's looper and every post in this
		// class runs there.
		this.handler = new Handler();
		eventThread = Thread.currentThread();
		
		System.out.println("ON CREAET::::  " + eventThread.getId());
		
		// Window features must be requested before setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		
		defaultView = getLayoutInflater().inflate(R.layout.splash, null, false);
		setContentView(defaultView);
		
		// Must come after the handler exists, as it posts through DEFAULT_ACTIVITY.handler.
		configureChartboost();
		
		pPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Acquired in onResume and released in onPause and onDestroy, unless bDisableWakeLock is set.
		pWakeLock = pPowerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Tag");
		
		// register
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		// Unregistered and cleared in onDestroy.
		pReceiver = new InlogicScreenReceiver();
		this.registerReceiver(pReceiver, filter);
	}
	
	/**
	 * Creates an midlet application that is defined in the application.properties.
	 */
	private Application createSimpleApplication()
	{
		Properties properties = new Properties();

		// The leading slash makes the lookup start at the classpath root rather than this class's
		// package.
		try (InputStream ins = InlogicSimpleActivity.class.getResourceAsStream("/" + APPLICATION_PROPERTIES))
		{
			properties.load(ins);
		} catch (Exception e)
		{
			throw new RuntimeException("error loading " + APPLICATION_PROPERTIES, e);
		}
		
		String midletClassName = properties.getProperty(MIDLET_PROPERTY);

		ClassLoader classLoader = getClassLoader();
		
		try
		{
			Class<?> pApplicationClass = Class.forName(midletClassName, true, classLoader);
			
			return (Application) pApplicationClass.newInstance();
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException("unable to load class " + midletClassName, e);
		}
	}
	
	/**
	 * Also counts a network that is still connecting as available.
	 */
	public static boolean isNetworkAvailable()
	{
		ConnectivityManager cm = (ConnectivityManager) DEFAULT_ACTIVITY.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting())
	        return true;
	    
	    return false;
	}
	
	/**
	 * Does nothing without a network; otherwise works on the UI thread once the application's
	 * layout exists. With bAlignTop the banner gets only an align-to-parent-right rule; otherwise
	 * it is centered at the bottom.
	 */
	public static void showAdMob(final String sPublisherID, final boolean bAlignTop, final boolean bStrechRemainingDisplay)
	{
		if (!isNetworkAvailable())
			return;
		
		DEFAULT_ACTIVITY.handler.post(new Runnable() {
			
			@Override
			public void run()
			{
				RelativeLayout parentLayout = DEFAULT_ACTIVITY.getWindow().findViewById(Application.LAYOUT_ID);
				
				// Until the application's start has put its layout in, try again later.
				if (parentLayout == null)
				{
					DEFAULT_ACTIVITY.handler.postDelayed(this, 100);
					return;
				}
				
				DEFAULT_ACTIVITY.pAdView = new AdView(DEFAULT_ACTIVITY, AdSize.BANNER, sPublisherID);
				DEFAULT_ACTIVITY.pAdView.setId(150679);
				
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				if (bAlignTop)
				{
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				}
				else
				{
					layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				}
				parentLayout.addView(DEFAULT_ACTIVITY.pAdView, layoutParams);
				
				AdRequest pAdRequest = new AdRequest();
				// Placed inside the banner, so the banner carries its own close button.
				Button child = new CloseView(DEFAULT_ACTIVITY);
				
				DEFAULT_ACTIVITY.pAdView.loadAd(pAdRequest);
			  	DEFAULT_ACTIVITY.pAdView.bringToFront();
			  	DEFAULT_ACTIVITY.pAdView.addView(child);
			  	
				float scale = DEFAULT_ACTIVITY.getResources().getDisplayMetrics().density;
			  	// For example, density 1.5 gives (int)(75 + 0.5) = 75 px.
			  	iAdMobHeight = (int) (50 * scale + 0.5);	// AdMob BANNER is 50 dp high
			  	bAdMobAlignTop = bAlignTop;
			  	
			  	// Without stretching, the cached resolution, scale and gaps stay as they were and
			  	// the banner height only affects later choices.
			  	if (bStrechRemainingDisplay)
			  	{
			  		selectedResolution = null;
			  		DEFAULT_ACTIVITY.selectClosestSupportedResolution();
			  	}
			}
		});
	}
	
	/**
	 * Hides/removes showed admob view.
	 */
	public static void hideAdMob() 
	{	
		if (DEFAULT_ACTIVITY.pAdView != null) 
		{
			
			  DEFAULT_ACTIVITY.handler.post(new Runnable() {
				  		
				  		@Override
						public void run() 
				  		{
				  			
				  			DEFAULT_ACTIVITY.pAdView.setVisibility(View.INVISIBLE);
				  			DEFAULT_ACTIVITY.pAdView.removeAllViews();
				  			iAdMobHeight = 0;
				  			
				  			selectedResolution = null;
				  			DEFAULT_ACTIVITY.selectClosestSupportedResolution();
				  			DEFAULT_ACTIVITY.pAdView.destroy();
				  		}
			  });
		}
	}

/**
 * Runs on the UI thread and sets cb, which every other Chartboost call here uses; it starts a
 * session and shows an interstitial straight away.
 */
public static void configureChartboost() {
	
	DEFAULT_ACTIVITY.handler.post(new Runnable() {
		
		@Override
		public void run()
		{
			cb = Chartboost.sharedChartboost();
			String appId        = "YOUR_CHARTBOOST_APP_ID";
			String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
			cb.onCreate(DEFAULT_ACTIVITY, appId, appSignature, null);
			cb.startSession();
			cb.showInterstitial();
		}
	});
}

/**
 * Reads and prints the device id on the calling thread, then shows an interstitial on the UI
 * thread; posts run in order, so this follows the setup posted from onCreate.
 */
public static void showChartboostAd() {
	TelephonyManager tManager = (TelephonyManager)DEFAULT_ACTIVITY.getSystemService(Context.TELEPHONY_SERVICE);
	String uuid = tManager.getDeviceId();
	System.out.println("UUID: " + uuid);
	
	DEFAULT_ACTIVITY.handler.post(new Runnable() {
		
		@Override
		public void run()
		{
			cb.showInterstitial();
			System.out.println("---CB SHOW THAT BITCH!!!!");
		}
	});
	
}

	/**
	 * Releasing a wake lock that is not held throws a RuntimeException, which is ignored here and
	 * in onPause.
	 */
	@Override
	protected void onDestroy()
	{
		System.out.println("onDestroy()");
		
		if (!bDisableWakeLock)
		{
			try
			{
				pWakeLock.release();
			} catch (RuntimeException e)
			{
				// nothing
			}
		}
		
		super.onDestroy();
		cb.onDestroy(DEFAULT_ACTIVITY);
		
		if (pReceiver != null)
		{
			this.unregisterReceiver(pReceiver);
			pReceiver = null;
		}
	}

	/**
	 * Chartboost gets the back press first; default handling runs only when it reports nothing was
	 * closed.
	 */
	@Override
	public void onBackPressed() {

		if (cb.onBackPressed())
		{
		    // If a Chartboost view exists, close it and return
		}
		else
		{
		    // Handle the back event your own way
			super.onBackPressed();
		}
	}

	/**
	 * Releases the wake lock and pauses the application; the graphics invalidation is posted to
	 * run on the UI thread 500 ms after onPause. Any failure while pausing becomes a
	 * RuntimeException.
	 */
	@Override
	protected void onPause()
	{
		System.out.println("onPause()");
		
		try
		{
			if (!bDisableWakeLock)
			{
				try
				{
					pWakeLock.release();
				} catch (RuntimeException e)
				{
					// nothing
				}
			}
			
			// Before the application exists, while the first resume is still loading it, there is
			// nothing to pause.
			if (pApplication != null)
			{
				pApplication.pause();
				
				DEFAULT_ACTIVITY.handler.postDelayed(new Runnable()	// Do not remove this delayed invalidation and pause
				{
					
					@Override
					public void run()
					{
						pApplication.getDevice().getScreen()._invalidateGraphics();
					}
				}, 500);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException("unable to freeze app", e);
		}
		
		super.onPause();
	}

	/**
	 * The first resume starts the loader; later ones resume the application unless the screen is
	 * locked, in which case the wake lock is not taken and bAppStopped is left unchanged.
	 */
	@Override
	protected void onResume()
	{
		System.out.println("onResume()");
		
		super.onResume();
		
		if (pApplication == null)
		{
			Thread thread = new Thread()
			{
				@Override
				public void run()
				{
					// This is ugly, I must wait for View geometry to init
					while (defaultView.getWidth() == 0)
					{
						try
						{
							Thread.sleep(500);
							System.out.println(
									"W:" + defaultView.getWidth() + ","
									+ "H:" + defaultView.getHeight() + ","
									+ "MW:" + defaultView.getMeasuredWidth() + ","
									+ "MH:" + defaultView.getMeasuredHeight());
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					
					// Android needs a Looper on a thread before a Handler can be created there.
					Looper.prepare();
					
					// Assigned on the loader thread and read by the lifecycle methods on the UI
					// thread.
					pApplication = createSimpleApplication();
			        
					if (pApplication != null)
					{
						try
						{
							pApplication.start();
						} catch (Exception e)
						{
							e.printStackTrace();
							throw new RuntimeException("couldn't start MIDlet", e);
						}
					}
				}
			};
			// A resume while the loader still waits for the view starts no second one.
			if (loaderThread == null)
			{
				loaderThread = thread;
				thread.start();
			}
		} else
		{
			if (bScreenLocked)
			{
				return;
			}
			
			try
			{
				pApplication.resume();
				
				DEFAULT_ACTIVITY.handler.postDelayed(new Runnable()
				{
					
					@Override
					public void run()
					{
					}
				}, 500);
			} catch (Exception e)
			{
				e.printStackTrace();
				throw new RuntimeException("couldn't start MIDlet");
			}
		}
		
		if (!bDisableWakeLock)
		{
			try
			{
				// Taken on every resume that reaches here and released in onPause.
				pWakeLock.acquire();
			} catch (RuntimeException e)
			{
				// nothing
			}
		}
		
		bAppStopped = false;
	}
	
	/**
	 * The Chartboost stop call is posted, so it runs after this method returns, as does the start
	 * call in onStart.
	 */
	@Override
	protected void onStop() 
	{
		System.out.println("onStop()");
		this.bAppStopped = true;
		super.onStop();
		DEFAULT_ACTIVITY.handler.post(new Runnable() {
			
			@Override
			public void run()
			{
				cb.onStop(DEFAULT_ACTIVITY);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		DEFAULT_ACTIVITY.handler.post(new Runnable() {
			
			@Override
			public void run()
			{
				cb.onStart(DEFAULT_ACTIVITY);
			}
		});
	}
	
	/**
	 * Back key presses are consumed here and never passed to the default key handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Returns the virtual height of the chosen resolution, not device pixels; the first call makes
	 * the choice, which needs the view already measured.
	 */
	@Override
	public int getScreenHeight()
	{
		selectClosestSupportedResolution();
		
		return selectedResolution.getHeight();
	}
	
	@Override
	public int getScreenWidth()
	{
		selectClosestSupportedResolution();
		
		return selectedResolution.getWidth();
	}
	
	@Override
	public View inflate(int resourceId)
	{
		return getLayoutInflater().inflate(resourceId, null, false);
	}
	
	/**
	 * Ends the whole process 500 ms later on the UI thread.
	 */
	public void terminate()
	{
		handler.postDelayed(new Runnable()
		{
			
			@Override
			public void run()
			{
				System.exit(0);
			}
		}, 500);
	}
	
	/**
	 * Only DIALOG_TEXT_ENTRY is built; any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		Dialog dialog = null;
		
		switch(id) 
		{
			case DIALOG_TEXT_ENTRY:
				/* Dialog with a custom text entry layout */
				LayoutInflater factory = LayoutInflater.from(this);
				final View textEntryView = factory.inflate(R.layout.dialog_text_entry, null);
				final EditText editText = textEntryView.findViewById(R.id.editText);
				// Typed letters are entered as capitals.
				editText.setKeyListener(TextKeyListener.getInstance(false, TextKeyListener.Capitalize.CHARACTERS));
				editText.setText(strDialogEditedText);
				
				if (InlogicSimpleActivity.strAcceptedChars.length() > 0)
				{
					// Returning "" rejects an edit and null accepts it unchanged. With a limit of
					// 8 and accepted chars "ABC", typing 'A' at position 3 (dstart = dend = 3)
					// passes both checks and is kept, 'Z' there is rejected, and anything typed at
					// position 8 is rejected.
					InputFilter filter = new InputFilter() 
					{					
						@Override
						public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) 
						{
							if (dstart >= iDialogMaxEditTextLen)
							{
								return "";
							}
							
							if (dend < iDialogMaxEditTextLen)
							{
								for (int i = start; i < end; i++) 
								{
									if (InlogicSimpleActivity.strAcceptedChars.indexOf(source.charAt(i)) == -1) 
									{
										return "";
									}
								}
								
								return null;
							}
							
							return "";
						}
					};
					editText.setFilters(new InputFilter[] { filter });
				}
				
				// Title, initial text and filter are read when the dialog is built;
				// openDialog_textEntry has it built anew on each call.
				return new AlertDialog.Builder(this)
					.setTitle(strDialogTitle)
					.setView(textEntryView)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() 
						{
							@Override
							public void onClick(DialogInterface dialog, int whichButton) 
							{
								// Stored before the callback, so dialogConfirmed can read the
								// result from strDialogEditedText.
								strDialogEditedText = editText.getEditableText().toString();
								
								dialogConfirmCallback.dialogConfirmed();
							}
						})
						
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() 
						{
							@Override
							public void onClick(DialogInterface dialog, int whichButton) 
							{
								dialogConfirmCallback.dialogCancelled();
							}
						})
					.create();			
		}
		
		return dialog;
	}
	
	/**
	 * Implemented by the caller of openDialog_textEntry; exactly one method runs per button press.
	 */
	public interface DialogConfirmCallback 
	{
		void dialogConfirmed();
		void dialogCancelled();
	}
	
	/**
	 * Stores caption, text and callback in statics that onCreateDialog reads while building.
	 */
	public static void openDialog_textEntry(String strCaption, String strEditedText, DialogConfirmCallback dialogConfirmCallback)
	{
		strDialogTitle = strCaption;
		strDialogEditedText = strEditedText;		
		InlogicSimpleActivity.dialogConfirmCallback = dialogConfirmCallback;
		
		// Removed first, so that it is built anew with this caption and text.
		DEFAULT_ACTIVITY.removeDialog(DIALOG_TEXT_ENTRY);
		DEFAULT_ACTIVITY.showDialog(DIALOG_TEXT_ENTRY);
	}
	
	/**
	 * Sets the icon to the top-left, shows it and sets the secret key before init; the icon is
	 * shown again once login completes, and init is then called a second time without a handler.
	 */
	public void initPlayPhone()
	{
		PSGN.setProperty(PSGNConst.PROPERTY_ICON_GRAVITY, String.valueOf(Gravity.LEFT | Gravity.TOP), DEFAULT_ACTIVITY);
		PSGN.setProperty(PSGNConst.PROPERTY_ICON, PSGNConst.PROPERTY_VALUE_ICON_SHOW, DEFAULT_ACTIVITY);
		PSGN.setProperty(PSGNConst.PROPERTY_SECRET_KEY, "YOUR_PSGN_SECRET_KEY", DEFAULT_ACTIVITY);

		PSGN.init(this, new PSGNHandler() {
	            @Override
	            public void onFail(HashMap<String, Object> data) {
	            	System.out.println("PP: onfail");
	            }                                    

	            @Override
	            public void onComplete(HashMap<String, Object> data) {
	                  // login process is complete
	            	System.out.println("PP: oncomplete");
	            	PSGN.doAction(PSGNConst.PSGN_SHOW_ICON);
	            }                              
	      });
		PSGN.init(this);
		
	}
	
	/**
	 * Odomkni achievement
	 * @param achievement_id - id daneho achievementu.
	 */
	public void unlockAchievement(int achievement_id)
	{
		System.out.println("pp: unlockujem achievement");
		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put(PSGNConst.HASH_VALUES_ACHIEVEMENT_ID, achievement_id);
		PSGN.doAction(PSGNConst.PSGN_ADD_ACHIEVEMENT, values);
	}
	
	/**
	 * The leaderboard id goes as an Integer but the score as its decimal string.
	 */
	public void writeToLeaderboard(int leaderboardId, int score) 
	{
		System.out.println("pp: zapisujem do " + leaderboardId + " skore: " + score);
		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put(PSGNConst.HASH_VALUES_LEADERBOARD_ID, leaderboardId);
		values.put(PSGNConst.HASH_VALUES_LEADERBOARD_SCORE, Integer.toString(score));
		PSGN.doAction(PSGNConst.PSGN_ADD_LEADERBOARD_SCORE, values);				
	}
}
