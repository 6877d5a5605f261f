/*
 * Builds and shows two speech dialogs through IImeShow: an error alert chosen by error type, and a
 * speech-language choice list with an optional banner. Both dialogs get the caller's cancel
 * listener before they are shown.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.GroupListDialogBean;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

import java.util.ArrayList;

public class SpeechErrorDialogs {
    private Context context;
    private IImeShow imeShow;

    public SpeechErrorDialogs(Context context, IImeShow imeShow) {
        this.context = context;
        this.imeShow = imeShow;
    }

    public void showErrorDialog(int error_type, int error_code, DialogInterface.OnClickListener netSuccessListener, DialogInterface.OnCancelListener cancelListener) {
        int resId;
        // The first string is the error_code text with the number appended, so code 7 gives that
        // text followed by 7.
        String button1 = context.getString(dst.error_code) + error_code;
        String button2 = context.getString(dst.button_text_feedback);
        String button3 = context.getString(dst.button_text_known);
        // Types 1 and 2 share one message, as do 8 and 9, and type 11 and unknown types. Types 4
        // to 7 also replace the feedback label with the check-net label.
        switch (error_type) {

            case 1:
                resId = dst.message_voice_fail_for_network_ok;
                break;
            case 2:
                resId = dst.message_voice_fail_for_network_ok;
                break;
            case 3:
                resId = dst.message_voice_fail_for_create_record;
                break;
            case 4:
                resId = dst.message_voice_fail_for_airPlane_is_on;
                button2 = context.getString(dst.button_text_checknet);
                break;
            case 5:
                resId = dst.message_voice_fail_for_apn_is_null;
                button2 = context.getString(dst.button_text_checknet);
                break;
            case 6:
                resId = dst.message_voice_fail_for_apn_is_wrong;
                button2 = context.getString(dst.button_text_checknet);
                break;
            case 7:
                resId = dst.message_voice_fail_for_network_not_available;
                button2 = context.getString(dst.button_text_checknet);
                break;
            case 8:
                resId = dst.message_voice_fail_for_msp_no_data;
                break;
            case 9:
                resId = dst.message_voice_fail_for_msp_no_data;
                break;
            case 10:
                resId = dst.message_voice_fail_for_local_error;
                break;
            case 11:
                resId = dst.message_voice_fail_for_system_error_other;
                break;
            default:
                resId = dst.message_voice_fail_for_system_error_other;
                break;
        }
        // netSuccessListener is passed with both button labels, so that one listener handles
        // either choice.
        Dialog dialog = DialogUtils.createAlertDialog(context, button1, context.getResources().getString(resId), button2, netSuccessListener, button3, netSuccessListener);
        dialog.setOnCancelListener(cancelListener);
        imeShow.showDialog(dialog, true);
    }

    public void showSpeechLanguageDialog(ArrayList<GroupListDialogBean> items, FloatSettings settings, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onChoiceListener, DialogInterface.OnCancelListener cancelListener, String themeMode, boolean updateResult, DialogInterface.OnClickListener netSuccessListener) {
        // The saved language is the preselected value unless there is no network, in which case
        // 10000 is passed instead.
        int type = settings.getSpeechLanguage();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            type = 10000;
        }
        int height = 0;
        LinearLayout.LayoutParams params = null;
        ImageView imageView = null;

        // The 65 dp full-width banner is built only when updateResult is true; otherwise the view
        // and params stay null and the height stays 0.
        if (updateResult) {
            height = ConvertUtils.convertDipOrPx(context, 65);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            params.gravity = 80;
            imageView = new ImageView(context);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.dialect_banner);
        }

        Dialog dialog = DialogUtils.createExpandChoiceDialog(this.context, this.context.getResources().getString(dst.setting_speech_language_title), items, type, onChoiceListener, this.context.getResources().getString(dst.button_text_cancel), onClickListener, imageView, params, height, netSuccessListener);
        // Applies themeMode to the dialog before the cancel listener is set and the dialog is
        // shown through imeShow.
        DialogUtils.adaptDialogAttribute(dialog, themeMode);
        dialog.setOnCancelListener(cancelListener);
        imeShow.showDialog(dialog, true);
    }
}
