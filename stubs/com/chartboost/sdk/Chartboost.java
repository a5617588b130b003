package com.chartboost.sdk;

import android.app.Activity;

/**
 * Stand-in for the Chartboost ad SDK, which is not rebuilt here: it loads no ads and only keeps
 * whether an interstitial it showed is open, so that Back closes that first.
 */
public class Chartboost
{
	private static Chartboost pShared;
	private boolean bSessionStarted;
	private boolean bInterstitialOpen;

	public static Chartboost sharedChartboost()
	{
		if (pShared == null)
			pShared = new Chartboost();
		return pShared;
	}

	public void onCreate(Activity pActivity, String strAppId, String strAppSignature, Object pDelegate)
	{
		bSessionStarted = false;
		bInterstitialOpen = false;
	}

	public void startSession()
	{
		bSessionStarted = true;
	}

	public void showInterstitial()
	{
		bInterstitialOpen = bSessionStarted;
	}

	/** True while an interstitial is open, which it then closes. */
	public boolean onBackPressed()
	{
		boolean bWasOpen = bInterstitialOpen;
		bInterstitialOpen = false;
		return bWasOpen;
	}

	public void onStart(Activity pActivity)
	{}

	public void onStop(Activity pActivity)
	{}

	public void onDestroy(Activity pActivity)
	{
		bInterstitialOpen = false;
	}
}
