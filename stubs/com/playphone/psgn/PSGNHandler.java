package com.playphone.psgn;

import java.util.HashMap;

/** Stand-in for the PlayPhone SDK's callback (a sign-in service, not rebuilt here). */
public interface PSGNHandler
{
	void onFail(HashMap<String, Object> data);

	void onComplete(HashMap<String, Object> data);
}
