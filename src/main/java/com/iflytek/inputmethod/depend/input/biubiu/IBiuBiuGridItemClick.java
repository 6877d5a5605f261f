package com.iflytek.inputmethod.depend.input.biubiu;

/**
 * Told by the BiuBiu grid when a phrase group is tapped: the phrase to commit, the end of a
 * group's phrases, or a locked group. BiuBiuView implements it.
 */
public interface IBiuBiuGridItemClick {

    void onGridItemClick(String content, String code);

    void onGridItemContentFinish();

    void onGridItemNeedUnLock(BiuBiuSecordCategory category);
}
