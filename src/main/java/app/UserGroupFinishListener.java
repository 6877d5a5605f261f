/*
 * Finish callback that walks the user groups of a result and has the owner show alert 11 when it
 * finds the first non-empty group.
 */
package app;

import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

import java.util.ArrayList;
import java.util.Iterator;

class UserGroupFinishListener implements OnSimpleFinishListener {
    final BlcAlertHandler owner;

    UserGroupFinishListener(BlcAlertHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish(Object data) {
        checkUserGroups((UserGroupResult) data);
    }

    public void checkUserGroups(UserGroupResult userGroupsResult) {
        if (userGroupsResult != null) {
            ArrayList<UserGroupItem> groups = userGroupsResult.getGroups();
            if (groups != null && groups.size() > 0) {
                Iterator<UserGroupItem> iterator = groups.iterator();
                while (iterator.hasNext()) {
                    // The loop stops at the first group with items, so the alert shows at most
                    // once per result. A null result or an empty list shows nothing.
                    if (iterator.next().size() > 0) {
                        owner.showAlert(11, "010047");
                        return;
                    }
                }
            }
        }
    }
}
