package com.google.ads;

/** Stand-in for the AdMob SDK's ad request (an ad service, not rebuilt here): it carries nothing. */
public class AdRequest
{}
