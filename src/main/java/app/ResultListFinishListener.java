/*
 * Finish callback that scans phrase categories for the first one of type 10 and, if that category
 * holds any phrases, has the owner show alert 8.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ResultListFinishListener implements OnFinishListener {
    final BlcAlertHandler owner;

    ResultListFinishListener(BlcAlertHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish(boolean success, Object data, Object param) {
        handleResultList(success, (ArrayList<PhraseCategory>) data, param);
    }

    /**
     * The list is cast without checking its elements. A null list, or one with no type-10
     * category, shows nothing.
     */
    public void handleResultList(boolean success, ArrayList<PhraseCategory> resultList, Object param) {
        if (resultList != null && resultList.size() > 0) {
            Iterator<PhraseCategory> iterator = resultList.iterator();
            while (iterator.hasNext()) {
                PhraseCategory item = iterator.next();
                // Only the first type-10 category is examined; the method returns after it whether
                // or not its phrase list is empty.
                if (item.getType() == 10) {
                    List<PhraseItem> phraseList = item.getPhrases();
                    if (phraseList != null && phraseList.size() > 0) {
                        owner.showAlert(8, "010048");
                    }
                    return;
                }
            }
        }
    }
}
