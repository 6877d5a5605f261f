package app;

import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;

import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * ClipBoardManager's follow-up for a copied web link: the keyboard opens it in the browser.
 * Created by the IME service and handed to the manager.
 */
public class LinkChecker {

    private final IImeShow imeShow;

    public LinkChecker(IImeShow imeShow) {
        this.imeShow = imeShow;
    }

    /**
     * True when the whole text, blanks aside, is a web address with a scheme or a "www." start.
     */
    boolean isLink(String content) {
        String text = content.trim();
        String lower = text.toLowerCase();
        return (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("www."))
                && Patterns.WEB_URL.matcher(text).matches();
    }

    void handle(String link) {
        String text = link.trim();
        if (text.toLowerCase().startsWith("www.")) {
            text = "http://" + text;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
        imeShow.launchActivity(intent);
    }
}
