package com.iflytek.inputmethod.blc.pb;

import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictInfoItem;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictsInfo;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict;

import java.util.ArrayList;

/**
 * Turns the protobuf replies of the BLC calls into the app's entities. Used by the game
 * dictionary check.
 */
public class PbResultHelper {

    /**
     * The dictionaries of a class-dictionary list reply, or null when there is no reply or the
     * server did not answer "000000". skipNoUrl leaves out the dictionaries without a download
     * URL. A version that is not a number reads as 0.
     */
    public static NetworkClassDictsInfo getNetworkClassDictInfo(GetClassifyDict.ThesaurusResponse response, boolean skipNoUrl) {
        if (response == null || response.base == null || !"000000".equals(response.base.retCode)) {
            return null;
        }
        NetworkClassDictsInfo info = new NetworkClassDictsInfo();
        info.mSuccessful = true;
        info.mDesc = response.base.desc;
        info.mDictInfoList = new ArrayList<>();
        for (GetClassifyDict.ClassDict dict : response.dicts) {
            if (skipNoUrl && TextUtils.isEmpty(dict.downUrl)) {
                continue;
            }
            NetworkClassDictInfoItem item = new NetworkClassDictInfoItem();
            item.mDictId = TextUtils.isEmpty(dict.dictId) ? null : dict.dictId;
            item.mDictName = dict.name;
            item.mDictVersion = ConvertUtils.getInt(dict.version);
            item.mDownloadUrl = dict.downUrl;
            item.mBackupDownloadUrl = dict.backupDownUrl;
            info.mDictInfoList.add(item);
        }
        return info;
    }
}
