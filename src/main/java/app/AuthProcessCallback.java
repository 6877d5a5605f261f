package app;

import com.iflytek.inputmethod.liboem.IHandleProcess;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

/**
 * ImeOemChecker.handleProcessForOem's answer to the consent dialog: the held-back key action runs
 * once the user agrees; on a cancel it is dropped.
 */
public class AuthProcessCallback implements OnOemDialogActionListener {

    private final IHandleProcess handleProcess;

    public AuthProcessCallback(ImeOemChecker checker, IHandleProcess handleProcess) {
        this.handleProcess = handleProcess;
    }

    @Override
    public void onConfirm() {
        if (handleProcess != null) {
            handleProcess.process();
        }
    }

    @Override
    public void onCancel() {
    }
}
