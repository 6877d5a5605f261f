/*
 * Starts SettingActivity with a view type and a launch-from type in its intent and checks the page
 * header text built from both. It then finds the list row whose item is ClipboardEnable and checks
 * that the row mirrors Settings.isClipboardEnable(). After a click on that row, the setting, the
 * row's checked state and the clipboard_enable entry of the preferences file must all flip from
 * the starting value.
 */
package com.iflytek.inputmethod.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

/** The settings screen names the page asked for, and a tapped setting is stored. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void showsThePageAndStoresAFlippedSetting() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra(SettingLauncher.EXTRA_VIEW_TYPE, 7168).putExtra("launch_view_from_type", 11008);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("page 7168, from 11008", ((TextView) root.getChildAt(0)).getText().toString());

        ListView list = (ListView) root.getChildAt(1);
        // The row is found by its item value rather than a fixed position, keeping the last
        // matching index.
        int row = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if ("ClipboardEnable".equals(list.getItemAtPosition(i))) {
                row = i;
            }
        }
        // The starting value is read instead of assumed, so the test holds whatever the stored
        // default is.
        boolean before = Settings.isClipboardEnable();
        assertEquals(before, list.isItemChecked(row));
        list.performItemClick(null, row, row);

        assertEquals(!before, Settings.isClipboardEnable());
        assertEquals(!before, list.isItemChecked(row));
        // The value is read with before as its default, so a missing clipboard_enable key would
        // fail this check just as a stale one would.
        assertEquals(!before, RuntimeEnvironment.getApplication()
                .getSharedPreferences("preferences", Context.MODE_PRIVATE).getBoolean("clipboard_enable", before));
    }
}
