package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

import app.CustomCandList;
import app.CustomCandNoticeController;

/**
 * The custom candidate bar as the data service offers it: its list, its notice entry and the
 * checks the keyboard makes on its keys. CustomCandManager implements it.
 */
public interface ICustomCand {

    void load(OnSimpleFinishListener<CustomCandList> finish);

    boolean update(CustomCandList cand, OnSimpleFinishListener<CustomCandList> finishListener);

    CustomCandNoticeController getCustomCandHelper();

    void deleteUnValid();

    void setAssistService(AssistProcessService assistProcessService);

    AbsDrawable getGreetingsDrawableInTools();

    boolean isSupportCustom();

    boolean isPluginCustonShow(String pluginId);

    boolean isValidCustom(int keyId);
}
