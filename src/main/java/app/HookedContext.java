/*
 * Context wrapper that sends startActivity through ActivityOrServiceHook.startActivityInternal
 * with request code -1 and no bundle context. The hook calls back into startActivityForResult,
 * which ignores the request code and does the plain ContextWrapper.startActivity with the intent
 * and options it is given.
 */
package app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.iflytek.figi.services.ActivityOrServiceHook;

public class HookedContext extends ContextWrapper {
    private final String TAG = this.getClass().getSimpleName();

    public HookedContext(Context base) {
        super(base);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        ActivityOrServiceHook.startActivityInternal(TAG, this, intent, -1, options, new ActivityOrServiceHook.StartActivityCallBack() {
            @Override
            public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
                HookedContext.super.startActivity(intent, options);
            }
        }, null);

    }
}
