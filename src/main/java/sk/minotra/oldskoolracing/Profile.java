package sk.minotra.oldskoolracing;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import inlogic.android.app.InlogicSimpleActivity;

/**
 * The player's options, kept in the default SharedPreferences.
 */
public class Profile
{
	static final String KEY_MUSIC = "music";

	public static boolean bMusic = true;

	private static SharedPreferences getPreferences()
	{
		return PreferenceManager.getDefaultSharedPreferences(InlogicSimpleActivity.DEFAULT_ACTIVITY);
	}

	/** True once options have been stored. */
	public static boolean canLoadOptions()
	{
		return getPreferences().contains(KEY_MUSIC);
	}

	public static void loadOptions()
	{
		bMusic = getPreferences().getBoolean(KEY_MUSIC, true);
	}
}
