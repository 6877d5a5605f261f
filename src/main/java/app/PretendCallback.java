package app;

import com.iflytek.inputmethod.plugin.interfaces.pretend.IPluginPretendCallback;

/**
 * The callback FunctionKeyHandler binds to the "pretend" plugin before launching it, once, and
 * reuses afterwards.
 */
final class PretendCallback implements IPluginPretendCallback {
}
