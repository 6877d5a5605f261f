/*
 * Turns speech recognition error codes into a category, level and message (handleErrorCode), then
 * picks and shows an error dialog from that category and the current network state
 * (performErrorAction). This controller is also the click and cancel listener for those error
 * dialogs, and onClick routes the positive button by the actionType stored when the dialog was
 * shown. It builds the speech language dialog and the speech settings dialog, whose small listener
 * classes call back into its package-private members and fields. handleErrorCode must run before
 * performErrorAction, getErrorLevel, getErrorMessage and showErrorTip, because those only read the
 * fields it sets.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.system.SimUtils;
import com.iflytek.inputmethod.blc.entity.ProtocolParams;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.GroupListDialogBean;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.appconfig.interfaces.AppconfigAidl;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.asr.AsrErrorCode;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;

public class SpeechSettingController implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
    /**
     * Last code passed to handleErrorCode; it is also handed to the error dialog and to
     * SpeechActions.handleError.
     */
    private int errorCode;  //错误码
    /**
     * Negative group chosen by handleErrorCode and switched on by performErrorAction; the initial
     * -10 matches no case, so performErrorAction before any error only reports a dismissal.
     */
    private int errorCategory = -10;  //错误码类型
    /**
     * Reset to 2 at the start of each handleErrorCode call and raised to 3, 4 or 5 for some codes.
     */
    private byte errorLevel;   //错误等级
    /**
     * Set by performErrorAction just before an error dialog is shown and read again in onClick
     * when its positive button is pressed, so both calls must concern the same error.
     */
    private int actionType;  //错误点击项
    private String errorMessage;    //错误提示信息
    Context context;    //上下文
    SpeechViewCallback speechCallback; //语音视图相关的回调接口
    /**
     * Shows every dialog built by this class.
     */
    private IImeShow imeShow;
    private AssistProcessService assistService;

    /**
     * Set to true by KeyboardCheckListener whenever the keyboard checkbox changes; this class
     * neither sets nor clears it.
     */
    boolean settingChanged;

    ImeDisplayState userState;

    /**
     * Assigned only by initKeyboardItem when the keyboard row is shown; applyKeyboardMode and
     * KeyboardToggleClickListener both check it for null.
     */
    CheckBox keyboardCheckBox;

    /**
     * Created lazily by showGuideDialog and reused on later calls.
     */
    private CommandGuideDialog guideDialog; //录音引导

    /**
     * Holds the current speech language; read when building the language list and written in
     * onLanguageSelected.
     */
    private FloatSettings languageSettings;
    private ConfigProvider configProvider;
    /**
     * Supplies the editor info whose package name goes to the language dialog, and is passed to
     * the guide dialog.
     */
    private InputMethodHolder editorHolder;

    private SpeechErrorDialogs dialogHelper; //错误及语言选择弹框

    public SpeechSettingController(Context context, AssistProcessService assistService, IImeShow imeShow, FloatSettings languageSettings,
                                   ConfigProvider configProvider, InputMethodHolder editorHolder, SpeechViewCallback callback,
                                   ImeDisplayState userState) {
        this.context = context;
        this.assistService = assistService;
        this.imeShow = imeShow;
        this.speechCallback = callback;
        this.languageSettings = languageSettings;
        this.configProvider = configProvider;
        this.editorHolder = editorHolder;
        this.userState = userState;

        // Built once, so every error and language dialog goes through the same helper and the same
        // IImeShow.
        dialogHelper = new SpeechErrorDialogs(this.context, this.imeShow);
    }

    /**
     * 处理错误码的逻辑
     *
     * @param errorCode 错误码
     */
    public void handleErrorCode(int errorCode) {
        this.errorCode = errorCode;
        // Every code starts at level 2; the branches below may override it.
        errorLevel = 2;
        switch (errorCode) {
        // Each case fills errorCategory and errorMessage for performErrorAction to map later; for
        // example 801009 gives category -1, level 4 and the network-not-available text.
        case 10118:
            errorCategory = -7;
            errorMessage = context.getString(R.string.speech_tip_msg_msp_no_data_error);
            break;
        case 800001:
        case 801011:
        case 801012:
        case 801014:
        case 801015:
        case 801017:
            errorLevel = 5;
            errorCategory = -6;
            errorMessage = context.getString(R.string.speech_tip_msg_create_record_error);
            //语音引导页
            showGuideDialog();
            break;
        case 801009:
            errorCategory = -1;
            errorLevel = 4;
            errorMessage = context.getString(R.string.speech_tip_msg_network_not_available);
            break;
        case 801010:
        case 801018:
        case 801019:
        case 801020:
        case 801021:
            errorCategory = -8;
            errorMessage = context.getString(R.string.speech_tip_msg_msp_no_data_error);
            break;
        case 802100:
        case 802101:
        case 802102:
        case 802103:
        case 802104:
        case 802105:
        case 802106:
            errorLevel = 2;
            errorCategory = -9;
            errorMessage = context.getString(R.string.speech_command_error);
            break;
        default:
            // Codes that AsrErrorCode.isAitalkError rejects, other than 801013, are treated as
            // online errors; the rest, 801013 included, take the local-engine branch with category
            // -5.
            if (!AsrErrorCode.isAitalkError(errorCode)
                    && errorCode != 801013) {
                String ecode = String.valueOf(errorCode);
                // The string comparison equals errorCode == 10212. Any unavailable network also
                // lands here whatever the code, and this test runs before the 10114/800004 and
                // "102" tests.
                if (ecode.equals(String.valueOf(10212)) || !NetworkUtils.isNetworkAvailable(context)) {
                    errorCategory = -2;
                    errorMessage = context.getString(R.string.speech_tip_msg_connection_error);
                } else if (errorCode == 10114
                        || errorCode == 800004) {
                    // Level 3 applies only when a callback exists and isFollowUpSuppressed returns
                    // false; otherwise the level stays 2.
                    if (speechCallback != null && !speechCallback.isFollowUpSuppressed()) {
                        errorLevel = 3;
                    }
                    errorCategory = -3;
                    errorMessage = context.getString(R.string.speech_tip_msg_transfer_error);
                } else if (ecode.startsWith("102")) {
                    errorCategory = -3;
                    errorMessage = context.getString(R.string.speech_tip_msg_net_error);
                } else {
                    if (speechCallback != null && !speechCallback.isFollowUpSuppressed()) {
                        errorLevel = 3;
                    }
                    errorCategory = -4;
                    errorMessage = context.getString(R.string.speech_tip_msg_system_error);
                }
            } else {
                errorCategory = -5;
                errorMessage = context.getString(R.string.speech_tip_msg_local_error);
                // 800017 additionally notifies the callback; other local errors only set the
                // message.
                if (errorCode == 800017 && speechCallback != null) {
                    speechCallback.onLocalEngineError();
                }
            }
            break;
        }
    }

    /**
     * 语音错误执行错误回调，对活动的界面弹框，根据错误码具体弹框
     *
     * @return 总是返回true
     */
    public boolean performErrorAction() {
        // Each branch stores actionType before showing the dialog and passes this controller as
        // listener, so onClick later acts on that same actionType.
        switch (errorCategory) {
        case -1: //没有网络和无连接错误
        case -2:
            // Airplane mode is checked first, so it takes priority over the SIM and APN test.
            if (NetworkUtils.isAirPlaneModeOn(context)) {
                //飞行模式
                actionType = 4;
                dialogHelper.showErrorDialog(actionType, errorCode, this, this);
            } else {
                //除飞行模式外网络有问题
                SimUtils.SimType simType = SimUtils.getSimType(context);
                String apn = NetworkUtils.getApnType(context, false);
                // A SIM that is neither NULL nor UNKNOWN, combined with APN type "unknown", gives
                // action 5 (APN settings on a positive click). No SIM, or a known APN, gives
                // action 7 (network settings).
                if (simType != SimUtils.SimType.NULL && simType != SimUtils.SimType.UNKNOWN && apn.equals("unknown")) {
                    //携带SIM卡，但是apn是未知，需要检查apn配置
                    actionType = 5;
                    dialogHelper.showErrorDialog(actionType, errorCode, this, this);
                } else {
                    //其他，请联网
                    actionType = 7;
                    dialogHelper.showErrorDialog(actionType, errorCode, this, this);
                }
            }
            break;
        case -3:
        case -4:
            // Only "wifi" and WAP types are told apart, and WiFi and every other type both map to
            // action 1, which onClick handles through showErrorTip.
            String apnType = NetworkUtils.getApnType(context, true);
            if (apnType.equals("wifi")) {
                //WiFi
                actionType = 1;
                dialogHelper.showErrorDialog(actionType, errorCode, this, this);
            } else if (NetworkUtils.ApnType.isWap(apnType)) {
                //wap接入点
                actionType = 2;
                dialogHelper.showErrorDialog(actionType, errorCode, this, this);
            } else {
                //其他接入点
                actionType = 1;
                dialogHelper.showErrorDialog(actionType, errorCode, this, this);
            }
            break;
        case -5:
            //本地语音引擎错误
            actionType = 10;
            dialogHelper.showErrorDialog(actionType, errorCode, this, this);
            break;
        case -6:
            // When config 110049 is 1, only the recording guide is shown and no error dialog, so
            // actionType keeps its previous value.
            if (BlcConfig.getConfigValue("110049") == 1) {
                showGuideDialog();
            } else {
                actionType = 3;
                dialogHelper.showErrorDialog(actionType, errorCode, this, this);
            }
            break;
        case -8:
            actionType = 9;
            dialogHelper.showErrorDialog(actionType, errorCode, this, this);
            break;
        case -7:
            actionType = 8;
            dialogHelper.showErrorDialog(actionType, errorCode, this, this);
            break;
        case -9:
            //弹框引导
            showCommandGuideDialog(false);
            break;
        default:
            // Categories without a dialog, the initial -10 included, still tell the callback that
            // the dialog flow is over.
            notifyDialogDismissed();
            break;
        }
        return true;
    }

    public void showLanguageDialog(boolean auto) {
        // notifyDialogShown runs first, before any config or resource lookup.
        notifyDialogShown();

        // The current language code is the fallback when no last translation or dialect choice is
        // stored, which is shown by -1.
        int speechLang = languageSettings.getSpeechLanguage();
        //语言选择列表
        ArrayList<GroupListDialogBean> langList = new ArrayList<GroupListDialogBean>();
        //中文语言
        langList.add(new GroupListDialogBean(context.getString(R.string.setting_chinese_speech_language_title_main), 0, null));
        //英文语言
        langList.add(new GroupListDialogBean(context.getString(R.string.setting_english_speech_language_title_main), 2, null));

        //判断是否显示多语种入口
        boolean chEnTranslationHidden = BlcConfig.getConfigValue("110080") != 1;
        boolean jpKrSpeechHidden = BlcConfig.getConfigValue("010043") != 1;
        GroupListDialogBean multiLanguage = null;
        // The translation group appears when config 110080 or 010043 is 1, and its value -1 marks
        // it as a group rather than a language. With only 110080 on it holds codes 19 and 20; with
        // both on, 19, 20, 23 and 24.
        if (!chEnTranslationHidden || !jpKrSpeechHidden) {
            multiLanguage = new GroupListDialogBean();
            multiLanguage.setName(context.getString(R.string.setting_translate_speech_language_title_main));
            multiLanguage.setValue(-1);
            multiLanguage.setChildList(new ArrayList<GroupListDialogBean>());
            if (!chEnTranslationHidden) {
                //中译英选项
                multiLanguage.getChildList().add(new GroupListDialogBean(context.getString(R.string.setting_zh_2_en_speech_language_title_main), 19, null));
                //英译中选项
                multiLanguage.getChildList().add(new GroupListDialogBean(context.getString(R.string.setting_en_2_zh_speech_language_title_main), 20, null));
            }

            if (!jpKrSpeechHidden) {
                //中译日选项
                multiLanguage.getChildList().add(new GroupListDialogBean(context.getString(R.string.setting_zh_2_jp_speech_language_title_main), 23, null));

                //英译韩选项
                multiLanguage.getChildList().add(new GroupListDialogBean(context.getString(R.string.setting_en_2_kr_speech_language_title_main), 24, null));
            }
        }

        // Adds a top-level shortcut for the last translation. For example, with nothing stored
        // (-1) and current language 20, the English-to-Chinese title is chosen, 20 is saved and an
        // entry with value 20 is added; with current language 0 no title matches and nothing is
        // saved or added.
        if (multiLanguage != null) {
            //上次选择的翻译语种
            int lastTranslateValue = RunConfig.getLastSpeechLanguageTranslate();
            //为-1则取当前语言
            if (lastTranslateValue == -1) {
                lastTranslateValue = speechLang;
            }

            String child = null;
            if (lastTranslateValue == 19)
                child = context.getString(R.string.setting_zh_2_en_speech_language_title_main);
            else if (lastTranslateValue == 20)
                child = context.getString(R.string.setting_en_2_zh_speech_language_title_main);
            else if (lastTranslateValue == 23) {
                child = context.getString(R.string.setting_zh_2_jp_speech_language_title_main);
            } else if (lastTranslateValue == 24) {
                child = context.getString(R.string.setting_en_2_kr_speech_language_title_main);
            }

            if (lastTranslateValue != -1 && !TextUtils.isEmpty(child)) {
                //如果是默认值则将此值保存
                if (RunConfig.getLastSpeechLanguageTranslate() == -1) {
                    RunConfig.setLastSpeechLanguageTranslate(lastTranslateValue);
                }
                langList.add(new GroupListDialogBean(child, lastTranslateValue, null));
            }
        }

        //上次选择的方言语种
        String[] childDialectValues = context.getResources().
                getStringArray(R.array.setting_speech_language_entry_child_dialect);
        // The two arrays run in parallel: codes as strings and their display names, matched by
        // index.
        String[] childDialectEntries = context.getResources().
                getStringArray(R.array.setting_speech_language_entries_child_dialect);

        ArrayList<String> childDialectValuesList = new ArrayList<String>(Arrays.asList(childDialectValues));
        ArrayList<String> childDialectEntriesList = new ArrayList<String>(Arrays.asList(childDialectEntries));

        int lastDialectValue = RunConfig.getLastSpeechLanguageDialects();
        if (lastDialectValue == -1) {
            lastDialectValue = speechLang;
        }
        String lastDialectValueStr = String.valueOf(lastDialectValue);
        String displayName = null;
        // Takes the first code equal to the decimal string of lastDialectValue and the name at the
        // same index; if the names array is shorter, displayName stays null and no shortcut is
        // added.
        for (int i = 0; i < childDialectValuesList.size(); i++) {
            if (lastDialectValueStr.compareTo(childDialectValuesList.get(i)) == 0) {
                if (i < childDialectEntriesList.size()) {
                    displayName = childDialectEntriesList.get(i);
                }
                break;
            }
        }

        if (lastDialectValue != -1 && !TextUtils.isEmpty(displayName)) {
            //如果是默认值则将此值保存
            if (RunConfig.getLastSpeechLanguageDialects() == -1) {
                RunConfig.setLastSpeechLanguageDialects(lastDialectValue);
            }
            langList.add(new GroupListDialogBean(displayName, lastDialectValue, null));
        }

        // The translation group goes after both shortcuts, and its child count is passed to
        // RunConfig.
        if (multiLanguage != null) {
            langList.add(multiLanguage);
            RunConfig.setLastSpeechLanguageTranslateCount(multiLanguage.getChildList().size(), true);
        }
        ArrayList<GroupListDialogBean> dialectList = null;
        // The dialect group is built only when both arrays have equal length; Integer.parseInt
        // needs every code string to be a decimal integer.
        if (childDialectValuesList.size() == childDialectEntriesList.size()) {
            dialectList = new ArrayList<GroupListDialogBean>();
            for (int i = 0; i < childDialectValuesList.size(); i++) {
                dialectList.add(new GroupListDialogBean(childDialectEntriesList.get(i), Integer.parseInt(childDialectValuesList.get(i)), null));
            }
        }
        if (dialectList != null) {
            langList.add(new GroupListDialogBean(context.getString(R.string.setting_dialect_speech_language_title_main), -1, dialectList));
            RunConfig.setLastSpeechLanguageDialectsCount(dialectList.size(), true);
        }
        boolean isRecordSpeechLanguageNum = false;
        // The language count is logged only when config 010105 is 1 and the screen is not
        // landscape, and the same flag is passed to the dialog helper.
        if (BlcConfig.getConfigValue("010105") == 1) {
            isRecordSpeechLanguageNum = !PhoneInfoUtils.isLandscape(context);
        }
        if (isRecordSpeechLanguageNum) {
            LogAgent.collectStatLog("1435", 1);
        }

        // The helper receives the list, the current settings, four listener objects bound to this
        // controller and the package name of the current editor.
        dialogHelper.showSpeechLanguageDialog(langList, languageSettings,new LanguageCancelListener(this), new LanguageSelectListener(this),new LanguageDismissListener(this),PackageUtils.getAppPackageName(editorHolder.getEditorInfo()), isRecordSpeechLanguageNum, new LanguageSwitchListener(this));
    }

    /**
     * 记录log 并设置当前的点击时弹出的语言选择语言
     */
    void onLanguageSelected(DialogInterface dialog, int which){
        // The dialog is dismissed before stats are recorded and the choice is applied.
        dialog.dismiss();
        //记录日志
        if (which != languageSettings.getSpeechLanguage()) {
            RunConfig.setSpeechLanguageToastCount(0);
            if (!userState.isSpecialShowType()) {
                StatCollector.collectStat("FT34003", "d_mand", "1");
            }
            StatCollector.collectOp("FT25006", "d_mand", "1");

        } else {
            if (!userState.isSpecialShowType()) {
                StatCollector.collectStat("FT34003", "d_mand", "0");
            }
            StatCollector.collectOp("FT25006", "d_mand", "0");
        }
        // The value 10000 is not stored as the speech language, but it still reaches the callback
        // below.
        if (which != 10000) {
            languageSettings.setSpeechLanguage(which);
        }
        //翻译模式
        if (which == 19) {
            StatCollector.collectOp("FT71001", "d_translate", "1");
            if (speechCallback != null && speechCallback.shouldSetTranslateMode()) {
                Settings.setTranslateMode(0);
            }

        } else if (which == 20) {
            StatCollector.collectOp("FT71001", "d_translate", "2");
            if (speechCallback != null && speechCallback.shouldSetTranslateMode()) {
                Settings.setTranslateMode(1);
            }
        } else if (which == 24) {
            StatCollector.collectOp("FT71001", "d_translate", "3");
            if (speechCallback != null && speechCallback.shouldSetTranslateMode()) {
                Settings.setTranslateMode(3);
            }
        } else if (which == 23) {
            //中文译日语
            StatCollector.collectOp("FT71001", "d_translate", "4");
            if (speechCallback != null && speechCallback.shouldSetTranslateMode()) {
                Settings.setTranslateMode(2);
            }
        }
        // The callback is notified even when the same language was picked again.
        if (speechCallback != null) {
            speechCallback.onSpeechLanguageChanged(true);
        }
    }
    /**
     * 判断是否包含某语言值
     */
    boolean containsCode(String[] values, int key) {
        // Parses each string as an integer. The first non-numeric entry, or a null array, throws
        // and ends the search with false, even if a later entry would match; {"19","20"} with key
        // 20 gives true.
        try {
            for (String value : values) {
                if (Integer.valueOf(value) == key) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    String decodeUrl(String url) {
        String ret = null;
        // Returns null when decoding fails, for example on a malformed escape such as "%zz" or a
        // null url.
        try {
            ret = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
        }
        return ret;
    }

    public void showRecordPermissionDialog() {
        // This is a single-button alert; its button and its cancellation both go to listener
        // objects bound to this controller.
        Dialog dialog = DialogUtils.createAlertDialog(context,
                context.getString(R.string.speech_record_permission_title),
                context.getString(R.string.speech_record_permission_content),
                new PermissionConfirmListener(this),
                context.getString(R.string.speech_record_permission_btn_text));
        dialog.setOnCancelListener(new PermissionCancelListener(this));
        imeShow.showDialog(dialog);
    }
    //语音设置
    public void showSpeechSettingDialog(SpeechSettingParam param) {
        // Returns before notifyDialogShown when context or imeShow is missing, so the callback
        // sees no show event.
        if (context == null || imeShow == null)
            return;

        notifyDialogShown();
        View content = LayoutInflater.from(context).inflate(R.layout.speech_setting_dialog_content, null);
        // The init calls below each hide their row when its config flag is off; the correction and
        // command rows get this dialog so their click handlers can dismiss it.
        final Dialog settingDialog = DialogUtils.createCustomDialog(context, context.getString(R.string.speech_setting_title),
                content, context.getString(R.string.candidate_text_tip_confirm),
                new SettingDialogConfirmListener(this),
                null, null);

        //智能校正
        initUserCorrectionItem(content, settingDialog);

        //键盘模式
        initKeyboardItem(content);

        //指令模式
        initCommandModeItem(content, settingDialog);

        //更多设置
        RelativeLayout moreItem = (RelativeLayout) content.findViewById(R.id.speech_setting_more);
        if (moreItem != null) {
            moreItem.setOnClickListener(new MoreItemClickListener(this, settingDialog));
        }

        // Cancellation goes to SettingCancelListener, while the confirm button's listener was set
        // when the dialog was created.
        settingDialog.setOnCancelListener(new SettingCancelListener(this));


        imeShow.showDialog(settingDialog);

        if (!userState.isSpecialShowType()) {
            StatCollector.collectOp("FT25019", "d_click", "0");
        }
    }

    /**
     * 应用语音键盘模式
     */
    final void applyKeyboardMode() {
        //语音键盘模式关闭时弹框中不显示语音键盘开关选项
        if (keyboardCheckBox != null && BlcConfig.getConfigValue("010097") == 1) {
            // The setting is written only when the checkbox differs from the stored mode, so
            // confirming without a change never calls onSpeechKeyboardModeChanged.
            final boolean checked = keyboardCheckBox.isChecked();
            final boolean isOpen = Settings.isSpeechKeyboardMode();
            if (isOpen != checked) {
                Settings.setSpeechKeyboardMode(checked);
                if (userState != null && speechCallback != null) {
                    speechCallback.onSpeechKeyboardModeChanged(checked);
                }
            }
        }
    }

    /**
     * 初始化智能校正设置区域
     */
    private void initUserCorrectionItem(View content, final Dialog settingDialog) {
        if (content == null || settingDialog == null)
            return;

        View userCorrectionItem = content.findViewById(R.id.speech_setting_user_correction);
        if (userCorrectionItem != null) {
            // The row is shown and opens settings only when config 010046 is 1; any other value
            // hides it.
            if (BlcConfig.getConfigValue("010046") == 1) {
                TextView title = (TextView) userCorrectionItem.findViewById(R.id.speech_setting_more_title);
                TextView summary = (TextView) userCorrectionItem.findViewById(R.id.speech_setting_more_summary);
                if (title != null) {
                    title.setText(R.string.speech_smart_title);
                }
                if (summary != null) {
                    summary.setText(context.getString(R.string.speech_smart_summary));
                }
                userCorrectionItem.setOnClickListener(new SettingOpenClickListener(this, settingDialog));
            } else {
                userCorrectionItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化键盘设置区域
     */
    private void initKeyboardItem(View content) {
        if (content == null)
            return;

        View keyboardItem = content.findViewById(R.id.speech_keyboard);
        if (keyboardItem != null) {
            // The row is hidden only when config 010097 is exactly 0.
            if (BlcConfig.getConfigValue("010097") == 0) {
                keyboardItem.setVisibility(View.GONE);
            } else {
                keyboardItem.setVisibility(View.VISIBLE);

                TextView title = (TextView) keyboardItem.findViewById(R.id.speech_setting_item_title);
                TextView summary = (TextView) keyboardItem.findViewById(R.id.speech_setting_item_summary);
                // Kept in a field so applyKeyboardMode and KeyboardToggleClickListener can read it
                // later.
                keyboardCheckBox = (CheckBox) keyboardItem.findViewById(R.id.speech_setting_checkbox);
                if (title != null) {
                    title.setText(R.string.speech_setting_keyboard);
                }
                if (summary != null) {
                    summary.setText(R.string.speech_setting_keyboard_summary);
                }
                if (keyboardCheckBox != null) {
                    // The initial state mirrors the stored mode and is set before the listener is
                    // attached, so this setChecked does not mark settingChanged.
                    keyboardCheckBox.setChecked(Settings.isSpeechKeyboardMode());
                    keyboardCheckBox.setOnCheckedChangeListener(new KeyboardCheckListener(this));
                }
                // A click anywhere on the row toggles the box, which in turn fires
                // KeyboardCheckListener.
                keyboardItem.setOnClickListener(new KeyboardToggleClickListener(this));
            }
        }
    }

    /**
     * 初始化指令模式设置区域
     */
    private void initCommandModeItem(View content, final Dialog settingDialog) {
        if (content == null || settingDialog == null)
            return;

        View item = content.findViewById(R.id.speech_setting_command_mode);
        if (item != null) {
            //判断是否禁用指令模式显示入口
            if (BlcConfig.getConfigValue("010088") == 1) {

                // Without a callback, command mode counts as supported.
                boolean isCommandSupported = false;
                if (speechCallback != null) {
                    isCommandSupported = !speechCallback.isCommandModeUnsupported();
                } else {
                    isCommandSupported = true;
                }
                TextView title = (TextView) item.findViewById(R.id.speech_setting_more_title);
                TextView summary = (TextView) item.findViewById(R.id.speech_setting_more_summary);
                if (title != null) {
                    title.setText(R.string.speech_command_title);
                }
                // Game state comes only from a non-null callback. In a game or without a callback
                // the mode is forced to 1, so with no callback a click launches login.
                boolean isInGame = speechCallback != null ? speechCallback.isInGame() : false;
                boolean isEnable = isCommandSupported&&!isInGame;
                int mode = 0;
                if (speechCallback != null&&!isInGame) {
                    mode = speechCallback.getCommandMode();
                } else {
                    mode = 1;
                }

                if (summary != null) {
                    // Modes 1 and 3 share the login-disabled summary and mode 2 uses the
                    // login-enabled one; any other value leaves the layout's text.
                    switch (mode) {
                    case 1:
                        summary.setText(context.getString(R.string.speech_command_summary_login_disable));
                        break;
                    case 2:
                        summary.setText(context.getString(R.string.speech_command_summary_login_enable));
                        break;
                    case 3:
                        summary.setText(context.getString(R.string.speech_command_summary_login_disable));
                        break;
                    }
                }
                //设置文字颜色
                setItemTextColor(title, summary, isEnable);
                // The row stays clickable even when greyed out; the listener chooses between a tip
                // and an action from the in-game flag and mode captured here.
                item.setOnClickListener(new CommandModeClickListener(this, isInGame, mode, settingDialog));
            } else {
                item.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置文字颜色
     */
    private void setItemTextColor(TextView title, TextView summary, boolean isEnable) {
        if (context == null)
            return;

        // Enabled rows use two different colors for title and summary; disabled rows use one
        // shared color for both.
        if (isEnable) {
            if (title != null) {
                title.setTextColor(context.getResources().getColor(R.color.emction_custom_btn_normal));
            }
            if (summary != null) {
                summary.setTextColor(context.getResources().getColor(R.color.no_voice_tip_text_color));
            }
        } else {
            if (title != null) {
                title.setTextColor(context.getResources()
                        .getColor(R.color.speech_command_item_disable_color));
            }
            if (summary != null) {
                summary.setTextColor(context.getResources()
                        .getColor(R.color.speech_command_item_disable_color));
            }
        }
    }

    /**
     * 登录
     */
    final void launchLogin() {
        // assistService, the app config and the login URL must all be non-null, otherwise the
        // method returns without doing anything.
        if (assistService != null && context != null) {
            AppconfigAidl appConfig = assistService.getAppConfig();
            if (appConfig != null) {
                String url = UrlAddresses.getUrlNonblocking("login");
                if (url != null) {
                    AppConfig config = new AppConfig(context,appConfig);
                    // The account string and the host package are added as URL parameters, and the
                    // result is packed again by basePackUrl before the login screen is launched.
                    String u = ProtocolParams.buildUrlParams(url,
                            AssistSettings.getString("setting_user_account"),
                            context.getPackageName(), config);
                    url = ProtocolParams.basePackUrl(u);
                    String title = context.getString(R.string.app_name);
                    CommonSettingUtils.launchLoginActivityFromSpeechCommand(context, url, title);
                }
            }
        }
    }

    /**
     * 指令引导弹框
     *
     * @param isShowCommand true时通知弹框显示
     */
    final void showCommandGuideDialog(boolean isShowCommand) {
        if (context == null || imeShow == null)
            return;

        // true (from the settings row) reports a new dialog to the callback and false (from
        // performErrorAction) does not; the same flag goes to the confirm and cancel listeners.
        if (isShowCommand) {
            notifyDialogShown();
        }

        View content = LayoutInflater.from(context).inflate(R.layout.speech_command_view, null);
        final Dialog dialog = DialogUtils.createCustomDialog(context,
                context.getString(R.string.speech_command_guide_title),
                content, context.getString(R.string.candidate_text_tip_confirm),
                new CommandGuideConfirmListener(this, isShowCommand),
                null, null);
        dialog.setOnCancelListener(new CommandGuideCancelListener(this, isShowCommand));
        imeShow.showDialog(dialog);
    }

    public void showOfflineUpdateDialog() {
        Dialog dialog = DialogUtils.createAlertDialog(context,
                context.getString(R.string.offline_speech_update),
                context.getString(R.string.offline_speech_update_msg),
                context.getString(R.string.offline_speech_update_look),
                new OfflineUpdateConfirmListener(this),
                context.getString(R.string.offline_speech_update_cancel),
                new OfflineUpdateCancelListener(this));
        // Cancellation has its own listener, separate from the two button listeners.
        dialog.setOnCancelListener(new OfflineUpdateDismissListener(this));
        imeShow.showDialog(dialog);
    }

    public void openSpeechSettings() {
        SettingLauncher.launch(context, 7168);
    }

    public void showErrorTip() {
        // Uses the errorCode stored by the last handleErrorCode call.
        SpeechActions.handleError(context, errorCode, assistService);
    }

    public byte getErrorLevel() {
        return errorLevel;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // This controller is passed to showErrorDialog as listener, so cancelling an error dialog
        // only reports the dismissal.
        notifyDialogDismissed();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissal is reported for every button, and only the positive button acts: action 4
        // opens airplane settings, 5 or 6 APN settings, 7 network settings, and anything else (1,
        // 2, 3, 8, 9, 10) falls to showErrorTip.
        notifyDialogDismissed();
        if (which == Dialog.BUTTON_POSITIVE) {
            switch (actionType) {
            case 4:
                SpeechActions.openAirplaneModeSettings(imeShow);
                break;

            case 5:
            case 6:
                SpeechActions.openApnSettings(imeShow);
                break;

            case 7:
                SpeechActions.openNetworkSettings(imeShow);
                break;

            default:
                showErrorTip();
            }
        }
    }

    private void notifyDialogDismissed() {
        // The callback is optional throughout this class, so every notification is null-guarded.
        if (speechCallback != null) {
            speechCallback.onDialogDismissed();
        }
    }

    private void notifyDialogShown() {
        if (speechCallback != null) {
            speechCallback.onDialogShown();
        }
    }

    //录音引导提示
    private void showGuideDialog() {
        // Does nothing unless config 110049 is 1; the guide is created on first use and the same
        // instance is shown on later calls.
        if (BlcConfig.getConfigValue("110049") == 1) {
            if (guideDialog == null) {
                guideDialog = new CommandGuideDialog(context, imeShow, editorHolder);
            }
            guideDialog.show();
        }
    }
}
