package app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

/**
 * The picture cells of one page of the expression panel's gif page (ExpressionPanel, through
 * DoutuContentView): each picture file shown scaled down to its cell.
 */
public class GifGridAdapter extends BaseAdapter {

    private final List<File> pictures;
    private final int cellSize;

    public GifGridAdapter(List<File> pictures, int cellSize) {
        this.pictures = pictures;
        this.cellSize = cellSize;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public File getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
        cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cell.setImageBitmap(decode(pictures.get(position)));
        return cell;
    }

    /**
     * Reads the picture at the largest power-of-two reduction that still fills the cell.
     */
    private Bitmap decode(File picture) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getPath(), options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= cellSize && options.outHeight / (sample * 2) >= cellSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(picture.getPath(), options);
    }

    /**
     * Reports the cells the grid shows now, by their picture's name.
     */
    public void reportLocation(GridView gridView, View parentView) {
        for (int i = 0; i < gridView.getChildCount(); i++) {
            ViewLocationCollector.collect(pictures.get(gridView.getFirstVisiblePosition() + i).getName(), gridView.getChildAt(i), parentView);
        }
    }
}
