package app;

import android.content.Context;

import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

/**
 * The integral (points) pages: signs the integral mall's parameters for the logged-in user and
 * opens a page the integral key hands over. FunctionKeyHandler makes it on the first integral key.
 */
public class IntegralHelper {

    private final Context context;
    private final BundleContext bundleContext;
    private final FunctionKeyHandler owner;
    private final InputController inputController;
    private final IntegralHelper previous;
    private final AssistProcessService assistService;

    public IntegralHelper(Context context, BundleContext bundleContext, FunctionKeyHandler owner,
                          InputController inputController, IntegralHelper previous,
                          AssistProcessService assistService) {
        this.context = context;
        this.bundleContext = bundleContext;
        this.owner = owner;
        this.inputController = inputController;
        this.previous = previous;
        this.assistService = assistService;
    }

    /**
     * The MD5 of the user id, the package and the timestamp: the server checks it against the
     * same three values in the URL.
     */
    public String sign(Context context, String timestamp, AssistProcessService service) {
        String userId = AssistSettings.getString("setting_user_id");
        return Md5Utils.md5Encode(userId + context.getPackageName() + timestamp);
    }

    /**
     * The integral key's payload: a page URL (String) opens in the in-app web page.
     */
    public void handle(Object data) {
        if (data instanceof String) {
            CommonSettingUtils.launchMmpActivity(context, (String) data, false, true, 0);
        }
    }
}
