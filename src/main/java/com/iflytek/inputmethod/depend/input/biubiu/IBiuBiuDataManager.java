package com.iflytek.inputmethod.depend.input.biubiu;

/**
 * The BiuBiu phrases as the panel reads them: all categories, the update check, the remembered
 * tab and unlocking a tab's locked groups.
 */
public interface IBiuBiuDataManager {

    void getAllData(IBiuBiuDataLoadFinish listener);

    void checkUpdate(IBiuBiuDataLoadFinish listener);

    int getSelectIndex();

    void setSelectIndex(int index, BiuBiuFirstCategory category);

    void unLockValue(int index);
}
