package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;

/**
 * The emoji data module of the data service (CloudDataService.getEmoji()): it tells its picture
 * listeners about the user's expression pictures, loading the collection once a listener comes.
 */
public interface IEmoji {

    void registerPictureListener(OnExpPictureOperationListener listener);

    void unregisterPictureListener(OnExpPictureOperationListener listener);
}
