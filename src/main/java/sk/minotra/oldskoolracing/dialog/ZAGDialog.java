/*
 * Promotional dialog with a close image and a banner image, and both cancel it. The banner first
 * opens a fixed URI through an ACTION_VIEW intent. When built with isFinish, closing by either
 * image or by back also plays sound 9, stops music, hides ads and stops the application.
 */
package sk.minotra.oldskoolracing.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import inlogic.android.app.InlogicSimpleActivity;

import sk.minotra.oldskoolracing.MyApplication;
import sk.minotra.oldskoolracing.Sounds;
import sk.minotra.retro.car.racing.R;

public class ZAGDialog extends PromoDialog implements  View.OnClickListener
{

	public ZAGDialog(Context context, int theme, View view, boolean isFinish)
	{
		super(context, theme, view, isFinish);
		
		// The lookups work here because the PromoDialog constructor has already set the content
		// view.
		ImageView pBtnClose = findViewById(R.id.ib_close);
		pBtnClose.setOnClickListener(this);
		
		ImageView pBanner = findViewById(R.id.ib_banner);
		pBanner.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.ib_banner)
		{
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=sk.minotra.zombiesandguns&referrer=utm_source%3Dcross_promo%26utm_medium%3Dretro_car_racing%26utm_campaign%3DZAG_crosspromo"));
			InlogicSimpleActivity.DEFAULT_ACTIVITY.startActivity(i);
			cancel();
			if (isFinished)
			{
				Sounds.playSoundFX(9);
				Sounds.stopMusic();
				InlogicSimpleActivity.hideAdMob();
				MyApplication.getSingleton().stop();
			}
		}
		else
		{
			cancel();
			if (isFinished)
			{
				Sounds.playSoundFX(9);
				Sounds.stopMusic();
				InlogicSimpleActivity.hideAdMob();
				MyApplication.getSingleton().stop();
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		// Does not call super, so back never dismisses the dialog; without isFinished it does
		// nothing.
		if (isFinished)
		{
			Sounds.playSoundFX(9);
			Sounds.stopMusic();
			InlogicSimpleActivity.hideAdMob();
			MyApplication.getSingleton().stop();
		}
	}
}
