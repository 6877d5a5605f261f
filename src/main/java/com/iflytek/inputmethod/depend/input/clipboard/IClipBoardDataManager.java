package com.iflytek.inputmethod.depend.input.clipboard;

/**
 * The clip history (ClipBoardDataManager). Positions count from the newest clip; each change is
 * reported to the given listener, which may be null.
 */
public interface IClipBoardDataManager {

    void addData(String content);

    void orderingData(String content);

    void getAllData(IClipBoardDataChangedListener listener);

    void deleteData(int position, IClipBoardDataChangedListener listener);

    void deleteData(int[] positions, IClipBoardDataChangedListener listener);

    void deleteAllData(IClipBoardDataChangedListener listener);
}
