package app;

/**
 * Told of a menu cell grid's cells. MenuCellGridView keeps one; nothing calls it yet, since the
 * running function menu is MenuCellArea, whose cells report their taps to the grid root's host.
 */
public interface MenuCellListener {
}
