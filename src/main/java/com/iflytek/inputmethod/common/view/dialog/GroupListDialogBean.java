package com.iflytek.inputmethod.common.view.dialog;

import java.util.ArrayList;

/**
 * One row of a grouped choice dialog: a name, the value a pick stores, and the child rows of a
 * group (null for a plain row). The speech language dialog (SpeechSettingController,
 * SpeechErrorDialogs) lists its languages, translation pairs and dialects with it.
 */
public class GroupListDialogBean {
    private String name;
    private int value;
    private ArrayList<GroupListDialogBean> childList;

    public GroupListDialogBean() {
    }

    public GroupListDialogBean(String name, int value, ArrayList<GroupListDialogBean> childList) {
        this.name = name;
        this.value = value;
        this.childList = childList;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public ArrayList<GroupListDialogBean> getChildList() {
        return childList;
    }

    public void setChildList(ArrayList<GroupListDialogBean> childList) {
        this.childList = childList;
    }
}
