/*
 * Delivers the blurred background to its page on this handler's thread. While the page is
 * attached, a what-0 message's BitmapDrawable becomes the page background; once the page is
 * released, its blur bitmap is recycled instead.
 */
package app;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

class BackgroundHandler extends Handler {

	final ExpressionPageLayout owner;

	BackgroundHandler(ExpressionPageLayout owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {

		if (!owner.attached) {
			if (owner.blurBitmap != null) {
				owner.blurBitmap.recycle();
				owner.blurBitmap = null;
			}
		} else {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if (msg.obj instanceof BitmapDrawable) {
					BitmapDrawable drawable = (BitmapDrawable) msg.obj;
					owner.setBackgroundDrawable(drawable);
				}
				break;
			}
		}
	}
}
