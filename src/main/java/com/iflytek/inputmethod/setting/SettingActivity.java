/*
 * Builds the screen in code: a title, then a checkable list whose rows come from reflection over
 * Settings. Row i, name i and pair i in switches are filled in the same loop, so they line up, and
 * flip and showValues rely on that index match.
 */
package com.iflytek.inputmethod.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings screen (opened by SettingLauncher): names the page asked for and where it was
 * opened from, and lists the keyboard's on/off settings, one row each for every
 * is&lt;Name&gt;()/set&lt;Name&gt;(boolean) pair of Settings; tapping a row flips the setting and
 * stores it.
 */
public class SettingActivity extends Activity {
    private static final String TAG = "SettingActivity";

    /**
     * Each entry holds the getter at index 0 and its matching setter at index 1.
     */
    private final List<Method[]> switches = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setPadding(24, 24, 24, 24);
        title.setText("page " + getIntent().getIntExtra(SettingLauncher.EXTRA_VIEW_TYPE, 0)
                + ", from " + getIntent().getIntExtra("launch_view_from_type", 0));
        root.addView(title);

        List<String> names = new ArrayList<>();
        // getMethods gives only public methods, inherited ones included, in no set order, so the
        // row order is not fixed.
        for (Method getter : Settings.class.getMethods()) {
            String name = getter.getName();
            // Only static parameterless boolean getters with an is prefix qualify, because they
            // are invoked with a null receiver.
            if (!Modifier.isStatic(getter.getModifiers()) || getter.getReturnType() != boolean.class
                    || getter.getParameterTypes().length != 0 || !name.startsWith("is")) {
                continue;
            }
            try {
                // For isFoo this looks up setFoo(boolean), and the row label is Foo.
                Method setter = Settings.class.getMethod("set" + name.substring(2), boolean.class);
                switches.add(new Method[]{getter, setter});
                names.add(name.substring(2));
            } catch (NoSuchMethodException e) {
                // read-only setting: not listed
            }
        }
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                flip(position);
            }
        });
        // Height 0 with weight 1 lets the list fill the space the title leaves.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showValues();
    }

    private void flip(int position) {
        Method[] pair = switches.get(position);
        try {
            // The new value negates what is stored now, not the checkbox the list has already
            // toggled.
            boolean on = (Boolean) pair[0].invoke(null);
            pair[1].invoke(null, !on);
        } catch (Exception e) {
            Logging.e(TAG, "can't store " + pair[1].getName(), e);
        }
        // Redrawing every mark from the stored values also undoes the list's own toggle when
        // storing failed.
        showValues();
    }

    private void showValues() {
        for (int i = 0; i < switches.size(); i++) {
            try {
                list.setItemChecked(i, (Boolean) switches.get(i)[0].invoke(null));
            } catch (Exception e) {
                Logging.e(TAG, "can't read " + switches.get(i)[0].getName(), e);
            }
        }
    }
}
