package app;

import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;

import java.util.ArrayList;

/**
 * The user phrase groups as their load hands them to UserGroupFinishListener.
 */
public class UserGroupResult {
    private final ArrayList<UserGroupItem> groups;

    public UserGroupResult(ArrayList<UserGroupItem> groups) {
        this.groups = groups;
    }

    public ArrayList<UserGroupItem> getGroups() {
        return groups;
    }
}
