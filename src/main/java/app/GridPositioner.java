package app;

/**
 * The origins and cell size of the letter keyboard's key grid, as measured by the input view
 * handler after each layout; the handwriting and gesture layers read them.
 */
public class GridPositioner {

    private final int[] positions = new int[6];
    private int cellWidth;
    private int cellHeight;

    public void setGridPositions(int firstX, int firstY, int secondX, int secondY, int thirdX, int thirdY, int cellWidth, int cellHeight) {
        positions[0] = firstX;
        positions[1] = firstY;
        positions[2] = secondX;
        positions[3] = secondY;
        positions[4] = thirdX;
        positions[5] = thirdY;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }
}
