package app;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

/**
 * The "user agreement" link in the text of ImeOemChecker's consent dialog: opens the agreement in
 * the in-app web page; the dialog stays open for the answer.
 */
public class UserAgreementSpan extends ClickableSpan {

    private final Context context;

    public UserAgreementSpan(ImeOemChecker checker, OnOemDialogActionListener listener, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        ImeOemChecker.showUserAgreement(context);
    }
}
