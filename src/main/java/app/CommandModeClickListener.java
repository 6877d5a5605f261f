/*
 * Handles a click on the command-mode row of the speech settings dialog. Depending on live
 * support, the game state and the mode captured when the row was built, it shows a tip, launches
 * login or opens the command guide, and records an op through StatCollector.
 */
package app;

import android.app.Dialog;
import android.view.View;

class CommandModeClickListener implements View.OnClickListener {
    final SpeechSettingController controller;
    /**
     * True only when the controller had a non-null callback reporting a game (see
     * initCommandModeItem), which is why the in-game branch below uses speechCallback without a
     * null check.
     */
    final boolean isInGame;
    /**
     * Captured once in initCommandModeItem; 1 leads to launchLogin on click, any other value to
     * the command guide.
     */
    final int mode;
    final Dialog settingDialog;

    CommandModeClickListener(SpeechSettingController controller, boolean isInGame, int mode, Dialog settingDialog) {
        this.controller = controller;
        this.isInGame = isInGame;
        this.mode = mode;
        this.settingDialog = settingDialog;
    }

    @Override
    public void onClick(View v) {
        //统计
        if (controller.userState.isSpecialShowType()) {
            // Special show types log this op here and skip every FT25019 op below, so each click
            // is logged under exactly one of the two.
            StatCollector.collectOp("FT25021", "d_click", "3");
        }

        //处于不支持指令模式状态时，需要弹框警告
        if (controller.speechCallback != null && controller.speechCallback.isCommandModeUnsupported()) {
            controller.speechCallback.showTip(
                    5, R.string.speech_command_not_support_tips);
            if (!controller.userState.isSpecialShowType()) {
                StatCollector.collectOp("FT25019", "d_click", "4");
            }
        } else if (isInGame) {
            controller.speechCallback.showTip(
                    5, R.string.speech_command_not_support_tips_ingame);
            if (!controller.userState.isSpecialShowType()) {
                StatCollector.collectOp("FT25019", "d_click", "4");
            }
        } else {
            if (mode == 1) {
                controller.launchLogin();
            } else {
                controller.showCommandGuideDialog(true);
            }
            // The settings dialog is dismissed only on this path; both tip branches leave it open.
            settingDialog.dismiss();

            if (!controller.userState.isSpecialShowType()) {
                StatCollector.collectOp("FT25019", "d_click", "3");
            }
        }
    }
}
