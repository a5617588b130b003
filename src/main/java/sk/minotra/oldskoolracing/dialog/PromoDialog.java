package sk.minotra.oldskoolracing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import inlogic.android.app.InlogicSimpleActivity;

/**
 * Full-screen, title-less dialog over a half-dimmed window. isFinished tells subclasses whether
 * closing it must stop the app.
 */
public abstract class PromoDialog extends Dialog
{
	protected boolean isFinished = false;
	
	/**
	 * Creates dialog showing the given view. 
	 * @param context		The context in which the current implementation of the dialog will run.
	 * @param theme			The theme to apply to this Dialog.
	 * @param view			Using LayoutInflater to get the view.
	 * @param isFinish		Defines if the application stops when the dialog is closed.
	 */
	public PromoDialog(Context context, int theme, View view, boolean isFinish)
	{
		super(context, theme);
		
		isFinished = isFinish;
		
		// Must come before setContentView. Android rejects window feature requests once content is
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setGravity(Gravity.CENTER);
		
		setContentView(view);
		// Taps outside do not close the dialog. Only the subclass's own handlers do.
		setCanceledOnTouchOutside(false);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0.5f;
		getWindow().setAttributes(lp);
	}
	
	/**
	 * Scale image according to display density.
	 * @param realImage		The bitmap to scale.
	 * @param filter		If set to true, the bitmap is filtered, which means an image will be interpolated 
	 * 						when it is stretched to fit a larger area of the screen.
	 * @return new Bitmap scaled using display density.
	 */
	public Bitmap scaleImage(Bitmap realImage, boolean filter)
	{
		// check the DPI
		float ratio = InlogicSimpleActivity.DEFAULT_ACTIVITY.getResources().getDisplayMetrics().density;

		// Scales by display density. For example, 200x100 at density 1.5 becomes 300x150.
		int width = Math.round(realImage.getWidth() * ratio);
		int height = Math.round(realImage.getHeight() * ratio);

		return Bitmap.createScaledBitmap(realImage, width, height, filter);
	}
}
