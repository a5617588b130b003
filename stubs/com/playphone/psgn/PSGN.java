package com.playphone.psgn;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the PlayPhone SDK (a sign-in and score service, not rebuilt here): init completes at
 * once, and the properties and actions it was sent are kept where a caller can see them.
 */
public class PSGN
{
	public static final HashMap<String, String> PROPERTIES = new HashMap<String, String>();
	public static final ArrayList<String> ACTIONS = new ArrayList<String>();
	public static final ArrayList<HashMap<String, Object>> ACTION_VALUES = new ArrayList<HashMap<String, Object>>();

	public static void setProperty(String strKey, String strValue, Context pContext)
	{
		PROPERTIES.put(strKey, strValue);
	}

	public static void init(Activity pActivity, PSGNHandler pHandler)
	{
		pHandler.onComplete(new HashMap<String, Object>(PROPERTIES));
	}

	public static void init(Activity pActivity)
	{}

	public static void doAction(String strAction)
	{
		doAction(strAction, new HashMap<String, Object>());
	}

	public static void doAction(String strAction, HashMap<String, Object> values)
	{
		ACTIONS.add(strAction);
		ACTION_VALUES.add(values);
	}
}
