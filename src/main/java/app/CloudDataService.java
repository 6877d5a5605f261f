package app;

import com.iflytek.inputmethod.service.data.interfaces.IEmoji;

/**
 * The data service the app's data modules (AbsDataImpl subclasses such as PrivacyCacheImpl)
 * belong to; each module keeps it from its constructor.
 */
public interface CloudDataService {

    /**
     * The emoji module (expression pictures); BlcAlertHandler listens to it.
     */
    IEmoji getEmoji();
}
