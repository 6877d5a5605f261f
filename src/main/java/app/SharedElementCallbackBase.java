/*
 * Offers do-nothing hooks for shared element transitions, plus snapshot capture and rebuild.
 * captureSnapshot turns a view into a Parcelable. That is either a Bundle carrying an image view's
 * bitmap and scale type, or a bitmap of the whole view drawn through the given matrix.
 * createSnapshotView turns either form back into an ImageView. Both bitmap paths cap the pixel
 * count at MAX_SNAPSHOT_PIXELS, and the view-drawing path reuses one Matrix field across calls.
 */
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

public abstract class SharedElementCallbackBase {
    // Snapshots are scaled down to at most this many pixels.
    private static int MAX_SNAPSHOT_PIXELS = 1048576;
    /**
     * Created on the first view-drawing capture and fully overwritten by set() on each later one,
     * so values left from an earlier call never carry into the next.
     */
    private Matrix snapshotMatrix;

    /**
     * The four callback hooks below have empty bodies; a subclass overrides only the ones it
     * needs.
     */
    public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
    }

    public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
    }

    public void onRejectSharedElements(List<View> rejectedSharedElements) {
    }

    public void onMapSharedElements(List<String> sharedElementNames, Map<String, View> sharedElements) {
    }

    /**
     * An ImageView with a drawable and no background gives a Bundle holding its bitmap, its scale
     * type name and, for MATRIX, the 9 matrix values. Any other view is drawn into a bitmap sized
     * by bounds. Returns null when bounds rounds to zero width or height.
     */
    public Parcelable captureSnapshot(View view, Matrix matrix, RectF bounds) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Drawable drawable = imageView.getDrawable();
            Drawable background = imageView.getBackground();
            // A background would not be part of the drawable's bitmap, so an image view with one
            // falls through to drawing the whole view.
            if (drawable != null && background == null) {
                Bitmap bitmap = drawableToBitmap(drawable);
                // drawableToBitmap gives null when the drawable lacks a positive intrinsic size;
                // that case also falls through to the view-drawing path.
                if (bitmap != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("sharedElement:snapshot:bitmap", bitmap);
                    bundle.putString("sharedElement:snapshot:imageScaleType", imageView.getScaleType().toString());
                    if (imageView.getScaleType() == ImageView.ScaleType.MATRIX) {
                        Matrix imageMatrix = imageView.getImageMatrix();
                        float[] matrixValues = new float[9];
                        imageMatrix.getValues(matrixValues);
                        // Stored as 9 raw values so createSnapshotView can rebuild the matrix with
                        // setValues.
                        bundle.putFloatArray("sharedElement:snapshot:imageMatrix", matrixValues);
                    }
                    return bundle;
                }
            }
        }
        int width = Math.round(bounds.width());
        int height = Math.round(bounds.height());
        Parcelable parcelable = null;
        if (width > 0 && height > 0) {
            // Example: a 2000x1000 rect is 2,000,000 pixels, so scale = 0.524288 and the bitmap is
            // 1048x524.
            float scale = Math.min(1.0f, ((float) MAX_SNAPSHOT_PIXELS) / ((float) (width * height)));
            // The casts round down, which is how 1048.576 and 524.288 become 1048 and 524, so the
            // bitmap stays within the cap.
            int bitmapWidth = (int) (width * scale);
            int bitmapHeight = (int) (height * scale);
            if (this.snapshotMatrix == null) {
                this.snapshotMatrix = new Matrix();
            }
            // Order matters: the caller's matrix applies first, the translate then moves the
            // bounds' top-left to the bitmap origin, and the scale last shrinks that region to the
            // bitmap size. With bounds left 100 and top 50, a point the matrix maps to (100, 50)
            // lands at (0, 0).
            this.snapshotMatrix.set(matrix);
            this.snapshotMatrix.postTranslate(-bounds.left, -bounds.top);
            this.snapshotMatrix.postScale(scale, scale);
            // The variable stays null unless this branch runs, which is how bounds of zero width
            // or height yield null.
            parcelable = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas((Bitmap) parcelable);
            canvas.concat(this.snapshotMatrix);
            view.draw(canvas);
        }
        return parcelable;
    }

    /**
     * Returns the BitmapDrawable's own bitmap unchanged when it is within the pixel cap; any other
     * drawable, and any oversized bitmap, is rendered into a new ARGB_8888 bitmap. Example: a
     * 2048x1024 drawable has 2,097,152 pixels, so scale = 0.5 and the new bitmap is 1024x512.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            bitmap = null;
        } else {
            float scale = Math.min(1.0f, ((float) MAX_SNAPSHOT_PIXELS) / ((float) (intrinsicWidth * intrinsicHeight)));
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (scale == 1.0f) {
                    return bitmapDrawable.getBitmap();
                }
            }
            int bitmapWidth = (int) (intrinsicWidth * scale);
            int bitmapHeight = (int) (intrinsicHeight * scale);
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The four ints are copied before setBounds because getBounds can return the
            // drawable's live Rect, which setBounds overwrites. Restoring them keeps the drawable
            // laid out as before for the view still showing it.
            Rect bounds = drawable.getBounds();
            int oldLeft = bounds.left;
            int oldTop = bounds.top;
            int oldRight = bounds.right;
            int oldBottom = bounds.bottom;
            drawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
            drawable.draw(canvas);
            drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom);
        }
        return bitmap;
    }

    /**
     * Returns null for any Parcelable that is neither a Bundle nor a Bitmap, and for a Bundle
     * without the bitmap key.
     */
    public View createSnapshotView(Context context, Parcelable parcelable) {
        ImageView imageView = null;
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            Bitmap bitmap = bundle.getParcelable("sharedElement:snapshot:bitmap");
            if (bitmap != null) {
                ImageView snapshotView = new ImageView(context);
                snapshotView.setImageBitmap(bitmap);
                // The enum's toString gives its constant name, so valueOf reverses what
                // captureSnapshot stored.
                snapshotView.setScaleType(ImageView.ScaleType.valueOf(bundle.getString("sharedElement:snapshot:imageScaleType")));
                if (snapshotView.getScaleType() == ImageView.ScaleType.MATRIX) {
                    float[] matrixValues = bundle.getFloatArray("sharedElement:snapshot:imageMatrix");
                    Matrix matrix = new Matrix();
                    matrix.setValues(matrixValues);
                    snapshotView.setImageMatrix(matrix);
                }
                imageView = snapshotView;
            }
        } else if (parcelable instanceof Bitmap) {
            // A plain bitmap from the view-drawing path keeps the ImageView's default scale type.
            Bitmap bitmap = (Bitmap) parcelable;
            imageView = new ImageView(context);
            imageView.setImageBitmap(bitmap);
        }
        return imageView;
    }

    /**
     * Reports readiness at once; an override can delay onReady until its shared elements are
     * prepared.
     */
    public void onSharedElementsArrived(List<String> sharedElementNames, List<View> sharedElements, ArrivalListener arrivalListener) {
        arrivalListener.onReady();
    }
}
