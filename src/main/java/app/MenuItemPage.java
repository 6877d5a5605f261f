package app;

import android.util.SparseArray;

import java.util.List;

/**
 * A loaded menu page: its groups by key and, once MenuDataFinishListener has filtered them, the
 * flat list of items the menu area shows.
 */
public class MenuItemPage {

    private SparseArray<MenuItemGroup> groups = new SparseArray<MenuItemGroup>();
    private List<MenuItem> items;

    public SparseArray<MenuItemGroup> getGroups() {
        return groups;
    }

    public void setIdPairs(SparseArray<MenuItemGroup> groups) {
        this.groups = groups;
    }

    public List<MenuItem> getItems() {
        return items;
    }

    public void setItems(List<MenuItem> items) {
        this.items = items;
    }
}
