package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * Stand-in for the AdMob SDK's banner view (an ad service, not rebuilt here): loadAd shows a
 * plain grey strip of the banner's size in place of an ad.
 */
public class AdView extends FrameLayout
{
	private final AdSize pAdSize;

	public AdView(Activity pActivity, AdSize pAdSize, String strPublisherId)
	{
		super(pActivity);
		this.pAdSize = pAdSize;
	}

	public void loadAd(AdRequest pAdRequest)
	{
		float fDensity = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (pAdSize.iWidth * fDensity));
		setMinimumHeight((int) (pAdSize.iHeight * fDensity));
		setBackgroundColor(Color.GRAY);
	}

	public void destroy()
	{
		setBackground(null);
	}
}
