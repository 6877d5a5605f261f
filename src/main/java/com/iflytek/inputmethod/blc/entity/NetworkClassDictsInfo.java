package com.iflytek.inputmethod.blc.entity;

import java.util.List;

/**
 * The parsed class-dictionary list reply (cmd 100807): the server's status and its dictionaries.
 * Made by PbResultHelper.
 */
public class NetworkClassDictsInfo extends BasicInfo {
    public List<NetworkClassDictInfoItem> mDictInfoList;
}
