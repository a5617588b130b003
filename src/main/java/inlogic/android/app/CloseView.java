/*
 * A button drawn with the R.drawable.no image and capped at that bitmap's size; clicking it
 * removes the banner through InlogicSimpleActivity.hideAdMob.
 */
package inlogic.android.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;

import sk.minotra.j2ab.R;

public class CloseView extends Button {

	int width;
	/**
	 * Decoded at construction only to read its width and height; the button paints the same
	 * drawable as its background.
	 */
	Bitmap closeBtn = BitmapFactory.decodeResource(getResources(), R.drawable.no);
	Paint paint = new Paint();
	
	public CloseView(Context context) {
		super(context);
		
		this.setBackgroundResource(R.drawable.no);
		this.setMaxHeight(closeBtn.getHeight());
		this.setMaxWidth(closeBtn.getWidth());

		this.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InlogicSimpleActivity.hideAdMob();
			}
		});
	}
}
