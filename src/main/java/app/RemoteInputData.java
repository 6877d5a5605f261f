package app;

import android.os.Bundle;

/**
 * A reply field of a notification action: the key its result comes under, its label, the
 * offered choices and whether free text is allowed. RemoteInputHelper turns it into a platform
 * RemoteInput.
 */
public abstract class RemoteInputData {

    public abstract String getResultKey();

    public abstract CharSequence getLabel();

    public abstract CharSequence[] getChoices();

    public abstract boolean getAllowFreeFormInput();

    public abstract Bundle getExtras();
}
