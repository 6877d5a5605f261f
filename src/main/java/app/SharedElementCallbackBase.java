package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;

/**
 * Base shared-element callback whose hooks do nothing by default. Snapshots go out as a Bundle for
 * a plain ImageView and as a rendered Bitmap for any other view.
 */
public abstract class SharedElementCallbackBase {
    // Snapshots are scaled down to at most this many pixels.
    private static int MAX_SNAPSHOT_PIXELS = 1048576;
    private Matrix snapshotMatrix;

    public void onSharedElementStart(List<String> list, List<View> list2, List<View> list3) {
    }

    public void onSharedElementEnd(List<String> list, List<View> list2, List<View> list3) {
    }

    public void onRejectSharedElements(List<View> list) {
    }

    public void onMapSharedElements(List<String> list, Map<String, View> map) {
    }

    /**
     * An ImageView with a drawable and no background gives a Bundle holding its bitmap, its scale
     * type name and, for MATRIX, the 9 matrix values. Any other view is drawn into a bitmap sized
     * by rectF. Returns null when rectF rounds to zero width or height.
     */
    public Parcelable captureSnapshot(View view, Matrix matrix, RectF rectF) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Drawable drawable = imageView.getDrawable();
            Drawable background = imageView.getBackground();
            // Capturing only the drawable would lose a background, so a view with a background
            // falls through to a full draw.
            if (drawable != null && background == null) {
                Bitmap drawableToBitmap = drawableToBitmap(drawable);
                if (drawableToBitmap != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("sharedElement:snapshot:bitmap", drawableToBitmap);
                    // The enum name is stored so createSnapshotView can restore it with valueOf.
                    bundle.putString("sharedElement:snapshot:imageScaleType", imageView.getScaleType().toString());
                    if (imageView.getScaleType() == ImageView.ScaleType.MATRIX) {
                        Matrix imageMatrix = imageView.getImageMatrix();
                        float[] fArr = new float[9];
                        imageMatrix.getValues(fArr);
                        bundle.putFloatArray("sharedElement:snapshot:imageMatrix", fArr);
                    }
                    return bundle;
                }
            }
        }
        int round = Math.round(rectF.width());
        int round2 = Math.round(rectF.height());
        Parcelable parcelable = null;
        if (round > 0 && round2 > 0) {
            // Example: a 2000x1000 rect is 2,000,000 pixels, so min = 0.524288 and the bitmap is
            // 1048x524.
            float min = Math.min(1.0f, ((float) MAX_SNAPSHOT_PIXELS) / ((float) (round * round2)));
            int i = (int) (((float) round) * min);
            int i2 = (int) (((float) round2) * min);
            // Created on first use and then reused; set() overwrites whatever the last call left
            // in it.
            if (this.snapshotMatrix == null) {
                this.snapshotMatrix = new Matrix();
            }
            // The order matters: apply the view's matrix, move the rect's top-left to the origin,
            // then shrink to the bitmap scale.
            this.snapshotMatrix.set(matrix);
            this.snapshotMatrix.postTranslate(-rectF.left, -rectF.top);
            this.snapshotMatrix.postScale(min, min);
            parcelable = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas((Bitmap) parcelable);
            canvas.concat(this.snapshotMatrix);
            view.draw(canvas);
        }
        return parcelable;
    }

    /**
     * Returns null for a drawable without a positive intrinsic size. A BitmapDrawable that fits
     * the cap returns its own bitmap instead of a copy.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            bitmap = null;
        } else {
            float min = Math.min(1.0f, ((float) MAX_SNAPSHOT_PIXELS) / ((float) (intrinsicWidth * intrinsicHeight)));
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (min == 1.0f) {
                    return bitmapDrawable.getBitmap();
                }
            }
            int i = (int) (((float) intrinsicWidth) * min);
            int i2 = (int) (((float) intrinsicHeight) * min);
            bitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect bounds = drawable.getBounds();
            int i3 = bounds.left;
            int i4 = bounds.top;
            int i5 = bounds.right;
            int i6 = bounds.bottom;
            // The bounds are set to the bitmap size so the draw fills it. The old bounds are
            // restored afterwards because the drawable stays in use by its view.
            drawable.setBounds(0, 0, i, i2);
            drawable.draw(canvas);
            drawable.setBounds(i3, i4, i5, i6);
        }
        return bitmap;
    }

    /**
     * Reverses captureSnapshot. A Bundle without the bitmap key, or any other Parcelable type,
     * yields null. A bare Bitmap keeps the default scale type.
     */
    public View createSnapshotView(Context context, Parcelable parcelable) {
        ImageView imageView = null;
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            Bitmap bitmap = (Bitmap) bundle.getParcelable("sharedElement:snapshot:bitmap");
            if (bitmap != null) {
                ImageView imageView2 = new ImageView(context);
                imageView2.setImageBitmap(bitmap);
                // valueOf needs the scale type string that captureSnapshot always writes next to
                // the bitmap.
                imageView2.setScaleType(ImageView.ScaleType.valueOf(bundle.getString("sharedElement:snapshot:imageScaleType")));
                if (imageView2.getScaleType() == ImageView.ScaleType.MATRIX) {
                    float[] floatArray = bundle.getFloatArray("sharedElement:snapshot:imageMatrix");
                    Matrix matrix = new Matrix();
                    matrix.setValues(floatArray);
                    imageView2.setImageMatrix(matrix);
                }
                imageView = imageView2;
            }
        } else if (parcelable instanceof Bitmap) {
            Bitmap bitmap2 = (Bitmap) parcelable;
            imageView = new ImageView(context);
            imageView.setImageBitmap(bitmap2);
        }
        return imageView;
    }

    /**
     * By default reports ready at once.
     */
    public void onSharedElementsArrived(List<String> list, List<View> list2, ArrivalListener arrivalListener) {
        arrivalListener.onReady();
    }
}
