package com.iflytek.inputmethod.share;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.ShareItemClickListener;

/**
 * The apps of the friend share list (ShareHelper.showFriendShare): one cell each with its icon and
 * label; a tap tells mListener which app was chosen, with mFrom, where the share was started.
 */
public class FriendShareAdapter extends BaseAdapter {

    /**
     * Told which app of the list was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, AppInfo appInfo, int from);
    }

    private final List<AppInfo> mApps;
    public OnItemClickListener mListener;
    public int mFrom;

    public FriendShareAdapter(List<AppInfo> apps, int from, OnItemClickListener listener) {
        mApps = apps;
        mFrom = from;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mApps.size();
    }

    @Override
    public AppInfo getItem(int position) {
        return mApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        AppInfo info = mApps.get(position);
        cell.setGravity(Gravity.CENTER);
        cell.setText(info.getLabel());
        cell.setCompoundDrawablesWithIntrinsicBounds(null, info.getIcon(), null, null);
        cell.setOnClickListener(new ShareItemClickListener(this, position, info));
        return cell;
    }
}
