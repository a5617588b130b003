package sk.minotra.oldskoolracing;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import inlogic.android.app.InlogicSimpleActivity;

import sk.minotra.retro.car.racing.R;

/**
 * Menu music and sound effects. Effect n is the raw resource fxn.
 */
public class Sounds
{
	private static final int MAX_FX = 10;

	static final SoundPool pSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	private static final int[] aiFX = new int[MAX_FX];
	private static int iMusic;
	private static int iMusicStream;

	/** Loads the music and every effect there is. */
	public static void loadSounds()
	{
		Context pContext = InlogicSimpleActivity.DEFAULT_ACTIVITY;
		iMusic = pSoundPool.load(pContext, R.raw.music, 1);

		for (int i = 0; i < MAX_FX; i++)
		{
			int iResId = pContext.getResources().getIdentifier("fx" + i, "raw", pContext.getPackageName());
			if (iResId != 0)
				aiFX[i] = pSoundPool.load(pContext, iResId, 1);
		}
	}

	/** Loops the menu music while music is on. */
	public static void playMenuMusic()
	{
		if (Profile.bMusic)
			iMusicStream = pSoundPool.play(iMusic, 1, 1, 1, -1, 1);
	}

	public static void playSoundFX(int iIdx)
	{
		pSoundPool.play(aiFX[iIdx], 1, 1, 1, 0, 1);
	}

	public static void stopMusic()
	{
		pSoundPool.stop(iMusicStream);
	}
}
