package app;

import java.io.File;
import java.util.List;

/**
 * The picture cells of one page of the expression panel's doutu page (ExpressionPanel, through
 * DoutuContentView): shown as the gif page shows its pictures.
 */
public class DoutuGridAdapter extends GifGridAdapter {

    public DoutuGridAdapter(List<File> pictures, int cellSize) {
        super(pictures, cellSize);
    }
}
