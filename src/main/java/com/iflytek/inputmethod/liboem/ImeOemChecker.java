/*
 * Gates an input method behind an authorization prompt. Key codes, the settings screen and a word
 * dialog are checked against AssistSettings flags. While the prompt is enabled, a dialog is built
 * whose text carries spans linking to the bundled privacy policy and user agreement. A single
 * lazily created instance holds the shared state: mDialog keeps the most recently built dialog,
 * and mDialogs caches settings-screen dialogs per key code until dismissDialog removes them.
 * isShowAuhorizeForInput separately counts days of use in settings and sets the background flag
 * once that count passes ten.
 */
package com.iflytek.inputmethod.liboem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.AuthCancelClickListener;
import app.AuthConfirmClickListener;
import app.AuthProcessCallback;
import app.DialogCancelListener;
import app.DialogDismissListener;
import app.InputViewDismissCallback;
import app.PrivacyPolicySpan;
import app.SettingViewDialogListener;
import app.ShowWordDialogCallback;
import app.UserAgreementSpan;

import com.iflytek.inputmethod.common.view.dialog.CustomDialog;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

import java.util.Arrays;

/**
 * oem相关操作类
 *
 */
public class ImeOemChecker {
    /**
     * Milliseconds in 24 hours (86,400,000), the gap that counts as a new day of use; this fits in
     * an int.
     */
    private static final int ONE_DAY_IN_MILLISECONDS = 24 * 60 * 60 * 1000;
    //十日法
    private static final int OEM_BLC_MOST_CLOSED_DAYS = 10;

    // 按升序排列，供二分查找使用
    private static int[] OEM_KEYCODES = {-9993, -9988, -9985, -1360, -1204, -1116, -1064, -1049, -1022, -1006, -77, -76
            , -72, -71, -69, -66, -62, -59, -37, -23, -13, -6};

    /**
     * Set by the first getInstance call and returned by every later one.
     */
    private static ImeOemChecker mOemInstance = null;

    private static final String USER_AGREEMENT = "file:///android_asset/about/User_Agreement.html";

    private static final String PRIVACYPAGE_URL = "file:///android_asset/about/Privacy_Statement.html";

    public static final int OEM_SPLASH = 0;

    public static final int OEM_WIZARD = 2;

    /**
     * Dialogs created by handleSwitchToSettingView, keyed by key code; an entry stays until
     * dismissDialog deletes it.
     */
    private SparseArray<Dialog> mDialogs = new SparseArray<>();

    /**
     * Holds whichever dialog handleShowWordDialog, handleProcessForOem or
     * createOemDialogForInputView built last; each of those calls replaces it.
     */
    public Dialog mDialog;

    /**
     * 获取实例
     */
    public static ImeOemChecker getInstance() {
        if (mOemInstance == null) {
            mOemInstance = new ImeOemChecker();
        }
        return mOemInstance;
    }

    /**
     * 安装时是否需要屏蔽
     */
    public boolean isNeedBlockDuringSetup(int keyCode) {
        // Checks a fixed key-code set kept apart from OEM_KEYCODES; -1302, -1046 and -2 appear
        // only here.
        switch (keyCode) {
            case -1360:
            case -1302:
            case -1204:
            case -1116:
            case -1064:
            case -1049:
            case -1046:
            case -66:
            case -2:
                return true;
            default:
                return false;
        }
    }

    /**
     * 是否展示oem弹框
     */
    public boolean isShowImeOemDialog() {
        return !AssistSettings.isOemNotShowPromptDialog();
    }

    /**
     * 是否展示授权窗口
     */
    public boolean isShowAuhorizeForInput() {
        long lastUsedTime = AssistSettings.getLong("oem_last_used_time");
        // A stored value of 0 means no usage time has been recorded yet, and the method treats
        // this as the first call.
        if (lastUsedTime == 0) {
            // The time is stored before the check, so only one call ever takes this branch. The
            // window is therefore requested at most once, and never if the prompt has already been
            // turned off.
            AssistSettings.setLong("oem_last_used_time", System.currentTimeMillis());
            if (!AssistSettings.getBoolean("oem_is_not_show_prompt", false)) {
                return true;
            }
        } else {
            int usedDays = AssistSettings.getInt("oem_used_day_count");
            // After more than ten counted days the counter stops advancing and only the background
            // flag is set. The flag is checked first, so an unchanged value is not written again.
            if (usedDays > OEM_BLC_MOST_CLOSED_DAYS) {
                if (!AssistSettings.isBlcBackground()) {
                    AssistSettings.setBlcBackground(true);
                }
            } else {
                long now = System.currentTimeMillis();

                // At most one day is counted per call, whatever the gap. A last use 25 hours ago
                // raises the count from 3 to 4, and a gap of three days also adds only 1. Storing
                // now starts the next 24-hour window from this call.
                if (now - lastUsedTime > ONE_DAY_IN_MILLISECONDS) {
                    AssistSettings.setInt("oem_used_day_count", usedDays + 1);
                    AssistSettings.setLong("oem_last_used_time", now);
                }
            }
        }
        // Every path except the very first call returns false.
        return false;
    }

    /**
     * 是否展示授权弹窗
     */
    public boolean isShowAuthorizeCode(int keyCode) {
        if (AssistSettings.getBoolean("oem_is_not_show_prompt", false)) {
            return false;
        } else {
            // binarySearch needs OEM_KEYCODES in ascending order, which the array keeps. For
            // example, -66 is found at a non-negative index, while -2 gives a negative insertion
            // point and the method returns false.
            int result = Arrays.binarySearch(OEM_KEYCODES, keyCode);
            return result >= 0 ? true : false;
        }
    }

    /**
     * 创建oem授权弹窗
     */
    public Dialog createOemDialog(Context context, OnOemDialogActionListener listener) {
        // Stays null when context is null, so callers must allow a null result.
        Dialog oemDialog = null;
        if (context != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View authView = inflater.inflate(R.layout.layout_auth_decl, null);
            TextView textView = authView.findViewById(R.id.auth_content);
            String authContent = context.getString(R.string.auth_decl_content_new);
            String authPrivacy = context.getString(R.string.privacy_policy);
            // Both link phrases must occur in the content string. If either is missing, indexOf
            // returns -1 and setSpan receives a negative start.
            int privacyStartIndex = authContent.indexOf(authPrivacy);
            int privacyEndIndex = privacyStartIndex + authPrivacy.length();
            String agree = context.getString(R.string.user_agreement);
            int agreeStartIndex = authContent.indexOf(agree);
            int agreeEndIndex = agreeStartIndex + agree.length();

            SpannableString spannableString = new SpannableString(authContent);
            spannableString.setSpan(new PrivacyPolicySpan(this, listener, context), privacyStartIndex, privacyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UserAgreementSpan(this, listener, context), agreeStartIndex, agreeEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A transparent highlight keeps a tapped link from showing a colored selection box.
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setText(spannableString);
            // LinkMovementMethod routes taps on the text to the spans set above; without it they
            // do not react to clicks.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            oemDialog = DialogUtils.createCustomDialog(context, context.getResources().getString(R.string.auth_decl_title)
                    , authView, context.getResources().getString(R.string.button_oem_dialog_confirm), new AuthConfirmClickListener(this, listener)
                    , context.getResources().getString(R.string.button_oem_dialog_cancel), new AuthCancelClickListener(this, listener));
            ((CustomDialog) oemDialog).getDialogPosBtn().setEnabled(true);
            // Cancelling by back or outside touch goes to its own listener, apart from the two
            // buttons.
            oemDialog.setOnCancelListener(new DialogCancelListener(this, listener));
        }
        return oemDialog;
    }

    /**
     * 展示输入词框
     */
    public void handleShowWordDialog(Context context, IshowWordDialog dialog, IImeShow showWindow, String token, boolean showFlag) {
        // With the prompt suppressed, the word dialog opens directly; with it enabled but a null
        // context, nothing is shown.
        if (isShowImeOemDialog()) {
            if (context != null) {
                mDialog = createOemDialog(context, new ShowWordDialogCallback(this, dialog, token, showFlag));
                showWindow.showDialog(mDialog);
            }
        } else {
            dialog.showWordDialog(token, showFlag);
        }
    }

    /**
     * 录入key消息
     */
    public boolean handleProcessForOem(Context context, IHandleProcess handleProcess, IImeShow showWindow, int keycode) {
        boolean result = false;
        // Returns false when the prompt is suppressed, the key is not listed in OEM_KEYCODES, or
        // context is null; otherwise returns what showDialog reports.
        if (isShowImeOemDialog() && isShowAuthorizeCode(keycode)) {
            if (context != null) {
                mDialog = createOemDialog(context, new AuthProcessCallback(this, handleProcess));
                result = showWindow.showDialog(mDialog);
            }
        }
        return result;
    }

    /**
     * 创建Oem展示框
     */
    public Dialog createOemDialogForInputView(Context context) {
        if (context != null) {
            mDialog = createOemDialog(context, new InputViewDismissCallback(this));
            return mDialog;
        }
        return null;
    }

    /**
     * 跳转到设置界面
     */
    public void handleSwitchToSettingView(Context context, int keyCode) {
        if (isShowImeOemDialog()) {
            if (context != null) {
                // A cached dialog is reused, so it stays built on the context of the call that
                // created it.
                Dialog dialog = mDialogs.get(keyCode);
                if (dialog == null) {
                    dialog = createOemDialog(context, new SettingViewDialogListener(this, context));
                    mDialogs.append(keyCode, dialog);
                }
                // The dismiss listener is replaced on every call so that it receives the current
                // context.
                dialog.setOnDismissListener(new DialogDismissListener(this, context));
                dialog.show();
            }
        } else {
            // Without the prompt, the settings screen launches at once and a calling Activity is
            // closed.
            SettingLauncher.launch(context, 768);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * dismiss dialog
     */
    public void dismissDialog(int keyCode) {
        Dialog dialog = mDialogs.get(keyCode);
        if (dialog != null) {
            dialog.dismiss();
            // Removing the entry makes the next handleSwitchToSettingView for this key code build
            // a fresh dialog.
            mDialogs.delete(keyCode);
        }
    }

    /**
     * 展示隐私策略
     */
    public static void showPrivacyPage(Context context) {
        // Both pages share the same title string and differ only in the asset file they open.
        CommonSettingUtils.launchMmpActivity(context, PRIVACYPAGE_URL, context.getString(R.string.private_auth_decel), true, -1);
    }

    /**
     * 展示用户协议
     */
    public static void showUserAgreement(Context context) {
        CommonSettingUtils.launchMmpActivity(context, USER_AGREEMENT, context.getString(R.string.private_auth_decel), true, -1);
    }


}
