/*
 * Lists clipboard entries in a plain ListView backed by a string ArrayAdapter that starts empty.
 * Each onResume asks the data manager for all entries with this activity as the listener, and
 * onFinish replaces the adapter's contents with the list it receives. Tapping a row opens a
 * confirm dialog; confirming asks the manager to delete by that row's position, again passing this
 * activity as the listener.
 */
package com.iflytek.inputmethod.input.view.display.clipboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataChangedListener;

import java.util.ArrayList;
import java.util.List;

import app.ClipBoardDataManager;
import app.dst;

/**
 * The clipboard manager page, opened by class name from the clipboard settings panel
 * (ClipBoardCallback.jumpToManagerPage): the stored clips, newest first; tapping one asks and
 * deletes it.
 */
public class ClipBoardManagerActivity extends Activity
        implements AdapterView.OnItemClickListener, IClipBoardDataChangedListener {

    /**
     * Created in onCreate, before any onResume can use it.
     */
    private ClipBoardDataManager dataManager;

    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(dst.setting_clipboard_setting);
        dataManager = new ClipBoardDataManager(this);
        // The adapter holds its own list, so clear and addAll in onFinish change what the ListView
        // shows.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made while the page was in the background.
        dataManager.getAllData(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        new AlertDialog.Builder(this)
                .setTitle(dst.clipboard_dialog_exist_title)
                .setMessage(dst.clipboard_delete_tip)
                .setPositiveButton(dst.clipboard_dialog_tip_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row position is the index, so it refers to the order of the last
                        // list onFinish delivered.
                        dataManager.deleteData(position, ClipBoardManagerActivity.this);
                    }
                })
                .setNegativeButton(dst.clipboard_dialog_cancel, null)
                .show();
    }

    @Override
    public void onFinish(List<String> list) {
        // Clearing before adding replaces the whole list; ArrayAdapter notifies the ListView,
        // which redraws.
        adapter.clear();
        adapter.addAll(list);
    }
}
