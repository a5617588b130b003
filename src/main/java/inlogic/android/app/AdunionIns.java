package inlogic.android.app;

import android.app.Activity;
import android.content.Intent;

public class AdunionIns 
{
	// Singleton
	private static AdunionIns mInstanceAdunion  = null;
	
 	private AdunionIns(Activity act)
 	{
 		
 	}
 	
	/**
	 * Only the first call constructs the instance, so the activity passed to any later call is
	 * ignored.
	 */
	public static AdunionIns GetInstance(Activity act) 
	{
		if (mInstanceAdunion  == null) 
		{
			mInstanceAdunion = new AdunionIns(act);
		}
		return mInstanceAdunion;
	}
	
	//generic metoda na zaciatok noveho Activity z ktoreho sa zavola.	
	public <T> void showMoreGames(Activity act, Class<T> c)
	{
		Intent i=new Intent(act, c);
		act.startActivity(i);
	}
	
	//generic metoda na zaciatok noveho Activity z ktoreho sa zavola.	
	public <T> void showRateGame(Activity act, Class<T> c)
	{
		Intent i=new Intent(act, c);
		act.startActivity(i);
	}
}
