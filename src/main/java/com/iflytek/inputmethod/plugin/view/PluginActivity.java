/*
 * Builds its layout in code and starts one plugin-list request on creation, passing the launching
 * intent's view_source extra. It fills the list when the result comes back, on whatever thread
 * that is. onResult hops to the UI thread, drops results once the activity is finishing, and shows
 * either an error line with the code or one row per plugin with a count. onDestroy ends the
 * request.
 */
package com.iflytek.inputmethod.plugin.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.NetPluginRes;
import com.iflytek.inputmethod.blc.entity.NetPluginSummary;
import com.iflytek.inputmethod.blc.interfaces.BlcOperationResultListener;

import app.PluginListRequester;

/**
 * The plugin centre, opened by the plugin function key (extra view_source): asks the server for
 * the plugin list (PluginListRequester) and shows one line per plugin, or the error state.
 */
public class PluginActivity extends Activity implements BlcOperationResultListener {

    private TextView stateView;
    private ArrayAdapter<String> adapter;
    private PluginListRequester requester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Plugins");
        // 16dp converted to pixels with the screen density, so 32 px at density 2.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        stateView = new TextView(this);
        stateView.setText("Loading plugins…");
        root.addView(stateView);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // Height 0 with weight 1 lets the list take all the space left under the state line.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        requester = new PluginListRequester(this);
        requester.requestPlugins(getIntent().getStringExtra("view_source"), null);
    }

    @Override
    protected void onDestroy() {
        requester.finishRequest();
        super.onDestroy();
    }

    @Override
    public void onResult(final int code, final BasicInfo result, long requestId, int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A result that arrives after the page has started closing would otherwise touch
                // views that are no longer shown.
                if (isFinishing()) {
                    return;
                }
                // Any nonzero code, a result of another type (or null) or an unsuccessful result
                // counts as failure, and the rows already shown stay.
                if (code != 0 || !(result instanceof NetPluginRes) || !result.mSuccessful) {
                    stateView.setText("The plugin list can't be loaded (" + code + ")");
                    return;
                }
                // Clearing first keeps a repeated result from doubling the rows.
                adapter.clear();
                for (NetPluginSummary summary : ((NetPluginRes) result).getPluginInfos()) {
                    adapter.add(summary.mPluginName + " " + summary.mPluginVersion + " - " + summary.mPluginDesc);
                }
                stateView.setText(adapter.getCount() + " plugins");
            }
        });
    }
}
