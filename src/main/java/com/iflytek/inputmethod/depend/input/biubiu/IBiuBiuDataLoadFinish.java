package com.iflytek.inputmethod.depend.input.biubiu;

import java.util.List;

/**
 * Told by the BiuBiu data manager when the phrase categories are loaded or the update check ends.
 * BiuBiuView implements it.
 */
public interface IBiuBiuDataLoadFinish {

    void onFinish(List<BiuBiuFirstCategory> result);

    void onError();

    void onUpdateFinish();
}
