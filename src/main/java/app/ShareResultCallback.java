/*
 * Handles the outcome of an unlock share started in onGridItemNeedUnLock; a failed share changes
 * nothing.
 */
package app;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuSecordCategory;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuViewCallBack;

/**
 * share result callback
 */
class ShareResultCallback implements IBiuBiuViewCallBack.IShareCallback {

    final BiuBiuView view;
    final BiuBiuSecordCategory category;

    ShareResultCallback(BiuBiuView view, BiuBiuSecordCategory category) {
        this.view = view;
        this.category = category;
    }

    @Override
    public void onShared(boolean success) {
        // The unlock uses the view's selectIndex at callback time, not at the time the share
        // started, and the grid is then redrawn.
        if (success) {
            if (view.dataManager != null) {
                view.dataManager.unLockValue(view.selectIndex);
                view.adapter.notifyDataSetChanged();
            }

            if (view.keyBuilder == null) {
                view.keyBuilder = new StringBuilder();
            }
            view.keyBuilder.setLength(0);
            // The key is BU_, the selected category name, an underscore and the shared category's
            // name, for example BU_Hot_Cats.
            view.keyBuilder.append("BU_").append(view.categories.get(view.selectIndex).getName()).append("_").append(category.getName());
            LogAgent.collectStatLog(view.keyBuilder.toString(), 1);
        }
    }
}
