package com.iflytek.inputmethod.depend.input.emoji.interfaces;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

/**
 * Told about the user's expression pictures: one added, some deleted, the collection loaded.
 * Registered on IEmoji in the keyboard's own process (ExpPictureLoadListener).
 */
public interface OnExpPictureOperationListener {

    void onExpPictureAdd(ExpPictureData expPictureData);

    void onExpPictureDelete(List<ExpPictureData> expPictures, int position);

    void onExpPictureLoadFinish(List<ExpPictureData> expPictures);
}
