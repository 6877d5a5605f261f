package app;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.feedback.FeedbackUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

/**
 * What the speech error dialogs' buttons open (SpeechSettingController.onClick): the system's
 * airplane mode, access point and network screens, or the feedback page with the error code.
 */
public final class SpeechActions {

    private SpeechActions() {
    }

    public static void openAirplaneModeSettings(IImeShow imeShow) {
        imeShow.launchActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
    }

    public static void openApnSettings(IImeShow imeShow) {
        imeShow.launchActivity(new Intent(Settings.ACTION_APN_SETTINGS));
    }

    public static void openNetworkSettings(IImeShow imeShow) {
        imeShow.launchActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * The feedback page, its subject the speech error and its code.
     */
    public static void handleError(Context context, int errorCode, AssistProcessService assistService) {
        AppConfig config = assistService != null ? new AppConfig(context, assistService.getAppConfig()) : null;
        String url = FeedbackUtils.getFeedbackUrl(UrlAddresses.getUrlNonblocking("feedbackindexaddr"),
                FeedbackUtils.getFeedbackParam(config, 0, "speech", errorCode, 0));
        if (url != null) {
            CommonSettingUtils.launchMmpActivity(context, url, context.getString(R.string.setting_suggestion_feedback), true, -1);
        }
    }
}
