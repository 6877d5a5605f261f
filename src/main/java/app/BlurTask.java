/*
 * Builds a blurred copy of the panel background off the UI thread. The drawable is scaled through
 * createScaleBitmap with 8, blurred with 2f, wrapped in a BitmapDrawable and sent to the page's
 * handler as a what-0 message.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;

import com.iflytek.common.util.data.BitmapUtils;

class BlurTask implements Runnable {

	final ExpressionPageLayout page;

	final Drawable drawable;

	BlurTask(ExpressionPageLayout page, Drawable drawable) {
		this.page = page;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		Bitmap bitmap = BitmapUtils.createScaleBitmap(drawable, 8);
		if (bitmap != null) {
			try {
				Message msg = page.handler.obtainMessage();
				msg.what = 0;
				bitmap = BitmapUtils.createBlurBitmapFromDrawable(bitmap, 2f);
				// A null result from either step sends nothing, so the unblurred background stays
				// in place.
				if (bitmap != null) {
					BitmapDrawable bd = new BitmapDrawable(bitmap);
					msg.obj = bd;
					page.handler.sendMessage(msg);
				}
			} catch (Throwable e) {

			}
		}
	}
}
