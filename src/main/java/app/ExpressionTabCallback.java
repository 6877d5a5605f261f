package app;

/**
 * The expression panel's side of its tab strip (ExpressionTabBar): a tab chosen or chosen again,
 * and the storage permission the picture tabs need.
 */
public interface ExpressionTabCallback {

    /**
     * 0 emoji, 1 emoticon, 2 gif, 3 shop, 5 doutu.
     */
    void onTabSelected(int type);

    void onTabReselected();

    /**
     * content is the first request's text, againContent the text once the user has refused.
     */
    void requestStoragePermission(String content, String againContent);
}
