package app;

/**
 * The symbol panel's data: the category shown (symbols, numbers, emoticons, quick symbols). The
 * symbol keys set it before the panel opens; LayoutLoader shows that category's rows of
 * layouts/400.txt.
 */
public class SymbolData {

    private int category;

    public void setCategory(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }
}
