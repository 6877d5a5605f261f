/*
 * Converts an array of reply-field descriptions into platform RemoteInput objects, one for each
 * entry and in the same order, copying the key, label, choices, free-text flag and any extras.
 */
package app;

import android.app.RemoteInput;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

/**
 * Turns an action's reply fields into platform RemoteInputs (API 20 and up); used by
 * NotificationHelper and NotificationActionCompat.
 */
@RequiresApi(20)
class RemoteInputHelper {

    static RemoteInput[] toRemoteInputs(RemoteInputData[] inputs) {
        RemoteInput[] result = new RemoteInput[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            RemoteInputData input = inputs[i];
            RemoteInput.Builder builder = new RemoteInput.Builder(input.getResultKey())
                    .setLabel(input.getLabel())
                    .setChoices(input.getChoices())
                    .setAllowFreeFormInput(input.getAllowFreeFormInput());
            // Extras are optional. When they are present, they are passed to the builder wrapped
            // in a new Bundle rather than as the description's own Bundle object.
            if (input.getExtras() != null) {
                builder.addExtras(new Bundle(input.getExtras()));
            }
            result[i] = builder.build();
        }
        return result;
    }
}
