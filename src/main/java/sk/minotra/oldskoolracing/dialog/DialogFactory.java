/*
 * Decides whether to show a promotional dialog and shows it on the UI thread. Only
 * DialogType.ZOMBIES has a case; it is skipped when a specific package is installed. Unless the
 * app is finishing, a counter kept in the default SharedPreferences lets it through on alternate
 * calls. The outcome is kept in the static retVal.
 */
package sk.minotra.oldskoolracing.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import inlogic.android.app.InlogicSimpleActivity;

import sk.minotra.retro.car.racing.R;

public class DialogFactory
{
	private final static String AD_COUNTER = "AD"; 
	private static Dialog dialog = null;
	private static boolean retVal = true;
	
	public static boolean showDialog(DialogType type, boolean isFinishing)
	{
		
		
		// Dialogs must be built on the UI thread, so the work is posted there instead of running
		// on the caller's thread.
		InlogicSimpleActivity.DEFAULT_ACTIVITY.runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				LayoutInflater inflater = InlogicSimpleActivity.DEFAULT_ACTIVITY.getLayoutInflater();
				int theme = android.R.style.Theme_Translucent_NoTitleBar;
				
				switch (type)
				{
				case ZOMBIES:
						// check if there is an application with this package name installed
					if (!checkPackageName())
					{
							// show dialog with image
						View view = inflater.inflate(R.layout.zag_dialog, null);
							// show only every other time, unless finishing
						if (isShowDialog(isFinishing))
						{
							dialog = new ZAGDialog(InlogicSimpleActivity.DEFAULT_ACTIVITY, theme, view, isFinishing);
							dialog.show();
							retVal = true;
						}
						else
						{
								retVal = false;
						}
					}
					else
					{
							// don't show dialog
						retVal = false;
					}
					break;
				default:
					break;
				}
			}
		});
		
		
		// Returns retVal as it stands at this point, and the posted Runnable sets it when it runs.
		return retVal;
	}
	
	private static boolean isShowDialog(boolean isFinish)
	{
		boolean isShow = true;
		
		if (!isFinish)
		{
			// Counter 0 is even, so it shows and stores 1; the next call sees 1, stores 2 and
			// hides. A finishing call leaves the counter alone and always shows.
			if (getAdCounter() % 2 == 0)
			{
				increaseAdCounter();
			}
			else
			{
				increaseAdCounter();
				isShow = false;
			}
		}
		
		return isShow;
	}

	private static void increaseAdCounter()
	{
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(InlogicSimpleActivity.DEFAULT_ACTIVITY);
		SharedPreferences.Editor editor = sp.edit();
		
		int newVal = getAdCounter() + 1;
		
		editor.putInt(AD_COUNTER,newVal);
		// commit writes synchronously, so the following getAdCounter read sees the new value.
		editor.commit();
	}

	private static int getAdCounter()
	{
		return PreferenceManager.getDefaultSharedPreferences(InlogicSimpleActivity.DEFAULT_ACTIVITY).getInt(AD_COUNTER, 0);
	}

	
	public static boolean checkPackageName()
	{
		boolean isInstalled = false;
		String packageName = "sk.minotra.zombiesandguns";
		
		try
		{
			// Throws NameNotFoundException when the package is absent, so isInstalled becomes true
			// only when the lookup succeeds.
			InlogicSimpleActivity.DEFAULT_ACTIVITY.getPackageManager().getPackageInfo(packageName, 0);
			Log.e("PACKAGE MANAGER", packageName + " is available!");
			isInstalled = true;
		} catch (PackageManager.NameNotFoundException e)
		{
			Log.e("PACKAGE MANAGER", packageName + " is not available!" );
		}
		
		return isInstalled;
	}
}
