package com.iflytek.inputmethod.depend.input.clipboard;

import android.view.View;

/**
 * The clipboard feature as the keyboard sees it (ClipBoardManager): its status, the history
 * listener's start and stop, the stored clips and the history panel.
 */
public interface IClipBoard {

    int getClipBoardStatus();

    void setClipBoardStatus(int status);

    void startClipBoardListener();

    void stopClipBoardListener();

    void deleteAllData();

    void deleteData(int id);

    void deleteData(int[] ids, IClipBoardDataChangedListener listener);

    void getAllContent(IClipBoardDataChangedListener listener);

    View getClipBoardView(IClipBoardViewCallBack callBack);

    IClipBoardDataManager getClipBoardDataManager();

    void deleteLatestData();
}
