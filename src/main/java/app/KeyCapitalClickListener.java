/*
 * Applies a tapped key-capital option. It stores the grid position as the capital type, moves the
 * adapter's highlight there, redraws the grid and asks the controller to refresh key capitals.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.KeyCapitalAdapter;

class KeyCapitalClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final FontSizeSettingView settingView;
    final KeyCapitalAdapter adapter;

    KeyCapitalClickListener(FontSizeSettingView settingView, KeyCapitalAdapter adapter)
    {
        this.settingView = settingView;
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Settings.setKeyCapitalType(position);
        adapter.setClickPostion(position);
        // The adapter's new click position only appears on screen once the grid rebinds its cells.
        adapter.notifyDataSetChanged();
        settingView.controller.refreshKeyCapital();
    }
}
