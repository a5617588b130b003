package inlogic.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen off marks the activity locked, so that onResume skips resuming the application; when the
 * user unlocks, the resume that was skipped is done.
 */
public class InlogicScreenReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		InlogicSimpleActivity pActivity = InlogicSimpleActivity.DEFAULT_ACTIVITY;

		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
		{
			pActivity.bScreenLocked = true;
		}
		else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()) && pActivity.bScreenLocked)
		{
			pActivity.bScreenLocked = false;

			if (pActivity.getSimpleApplication() != null)
				pActivity.onResume();
		}
	}
}
