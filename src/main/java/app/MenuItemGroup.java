package app;

import java.util.ArrayList;

/**
 * The items of one group of a menu page, in menu order. MenuDataLoader builds filtered groups.
 */
public class MenuItemGroup {

    private final ArrayList<MenuItem> items = new ArrayList<MenuItem>();

    public void addItem(MenuItem item) {
        items.add(item);
    }

    public void addItem(int index, MenuItem item) {
        items.add(index, item);
    }

    public MenuItem getItem(int index) {
        return items.get(index);
    }

    public ArrayList<MenuItem> getItems() {
        return items;
    }
}
