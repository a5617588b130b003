package com.google.ads;

/** Stand-in for the AdMob SDK's banner size (an ad service, not rebuilt here). */
public class AdSize
{
	public static final AdSize BANNER = new AdSize(320, 50);

	final int iWidth;
	final int iHeight;

	private AdSize(int iWidth, int iHeight)
	{
		this.iWidth = iWidth;
		this.iHeight = iHeight;
	}
}
