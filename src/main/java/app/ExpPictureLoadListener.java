/*
 * Listens for expression picture events for BlcAlertHandler and ignores adds and deletes. When
 * loading finishes, it shows alert 9 if at least one picture came back. It then unregisters the
 * owner's picture listener from the emoji data and clears that field, so the owner is not called
 * again through it.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;
import com.iflytek.inputmethod.service.data.interfaces.IEmoji;

import java.util.List;

class ExpPictureLoadListener implements OnExpPictureOperationListener {
    final BlcAlertHandler owner;

    ExpPictureLoadListener(BlcAlertHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onExpPictureAdd(ExpPictureData expPictureData) {

    }

    @Override
    public void onExpPictureDelete(List<ExpPictureData> expPictures, int position) {

    }

    @Override
    public void onExpPictureLoadFinish(List<ExpPictureData> expPictures) {
        if (expPictures != null && expPictures.size() > 0) {
            owner.showAlert(9, "010051");
        }
        // The unregister step runs whether or not pictures were found. The field is cleared only
        // when the data service, the listener and the emoji interface are all present.
        if (owner.dataService != null && owner.pictureListener != null) {
            IEmoji emoji = owner.dataService.getEmoji();
            if (emoji != null) {
                emoji.unregisterPictureListener(owner.pictureListener);
                owner.pictureListener = null;
            }
        }
    }
}
