package app;

import com.iflytek.inputmethod.api.search.interfaces.ISearchSugControl;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;

/**
 * The search suggestion control FlyIME hands to the function keys: the speech keys close its
 * suggestions before speech starts.
 */
public class SearchSugController implements ISearchSugControl {

    @Override
    public void processSearchSugKeyEvent(String action, String extra, ISearchSmartSugWord word) {
    }

    /**
     * No suggestion popup is shown over this keyboard: there is nothing to close.
     */
    @Override
    public void dismissSearchSug() {
    }

    @Override
    public void collectSearchSugCandidateLog(int position, String word) {
    }
}
