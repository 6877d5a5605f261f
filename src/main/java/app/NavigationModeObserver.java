/*
 * ContentObserver that makes BezelLessManager recompute the navigation bar height on every change
 * it sees. Because deliverSelfNotifications returns true, changes made by this process are
 * reported too.
 */
package app;

import android.database.ContentObserver;
import android.os.Handler;

class NavigationModeObserver extends ContentObserver {
    final BezelLessManager owner;

    NavigationModeObserver(BezelLessManager bezelLessManager, Handler handler) {
        super(handler);
        this.owner = bezelLessManager;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public void onChange(boolean selfChange) {
        //导航模式发生变化，更新导航栏高度
        owner.updateNavBarHeight();
    }
}
