/*
 * Turns the local expression loader's answer into a url set for SpeechDoutuProcessor. An empty
 * list, a null list or a load failure ends the round through showNoResult.
 */
package app;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

class ExpPictureLoadCallback implements LoadCallback<List<ExpPictureData>> {
    final SpeechDoutuProcessor processor;

    ExpPictureLoadCallback(SpeechDoutuProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onLoadSuccess(List<ExpPictureData> expPictureDatas, boolean cache) {
        if (expPictureDatas != null && !expPictureDatas.isEmpty()) {
            // TreeSet sorts and drops duplicates, so repeated urls don't count toward MAX_SIZE;
            // null entries are skipped.
            Set<String> keywords = new TreeSet<String>();
            for (ExpPictureData expData : expPictureDatas) {
                if (expData == null) {
                    continue;
                }
                keywords.add(expData.mPreUrl);
                if (keywords.size() >= SpeechDoutuProcessor.MAX_SIZE) {
                    break;
                }
            }
            // false marks the loader as the source, which is logged as d_from 2; an all-null list
            // gives an empty set that showResults turns into no result.
            processor.showResults(keywords, false);
        } else {
            processor.showNoResult();
        }
    }

    @Override
    public void onLoadFail() {
        processor.showNoResult();
    }
}
