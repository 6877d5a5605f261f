package com.iflytek.inputmethod.common.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Builds the app's plain dialogs (alerts, single choices, progress, dialogs around a custom
 * view). The function keys, the speech and clipboard settings and the permission helper use it;
 * the caller shows the dialog, over the keyboard window through IImeShow or in its own activity.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * A title, a message and one positive button; a null listener only closes the dialog.
     */
    public static Dialog createAlertDialog(Context context, String title, String message,
                                           DialogInterface.OnClickListener listener, String positive) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, listener)
                .create();
    }

    /**
     * A title, a message, a positive and a negative button; a null text leaves its button out.
     */
    public static Dialog createAlertDialog(Context context, String title, String message,
                                           String positive, DialogInterface.OnClickListener positiveListener,
                                           String negative, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message);
        if (positive != null) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        return builder.create();
    }

    /**
     * The entries of an array resource as single choices, index checked; a click hands the
     * listener the chosen index.
     */
    public static Dialog createSingleChoiceDialog(Context context, String title, int entriesId, int index,
                                                  DialogInterface.OnClickListener listener) {
        return createSingleChoiceDialog(context, title, context.getResources().getStringArray(entriesId), index, listener);
    }

    public static Dialog createSingleChoiceDialog(Context context, String title, String[] entries, int index,
                                                  DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(entries, index, listener)
                .create();
    }

    /**
     * A dialog around the given view with up to two buttons; a null text leaves its button out.
     */
    public static Dialog createCustomDialog(Context context, String title, View view,
                                            String positive, DialogInterface.OnClickListener positiveListener,
                                            String negative, DialogInterface.OnClickListener negativeListener) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(title);
        dialog.setView(view);
        if (positive != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, positiveListener);
        }
        if (negative != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, negativeListener);
        }
        // Built now, so that callers reach its buttons before it shows.
        dialog.create();
        return dialog;
    }

    /**
     * As createCustomDialog, without dimming what lies behind it, so that the keyboard stays
     * visible while a setting in the dialog changes it.
     */
    public static Dialog createNotDimEnabledDialog(Context context, String title, View view,
                                                   String positive, DialogInterface.OnClickListener positiveListener,
                                                   String negative, DialogInterface.OnClickListener negativeListener) {
        Dialog dialog = createCustomDialog(context, title, view, positive, positiveListener, negative, negativeListener);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    /**
     * A spinning progress dialog with a title, a message and one cancel button; the button, back
     * and a touch outside all cancel it, which reaches the cancel listener.
     */
    public static Dialog createIndeterminateProgressDlg(Context context, String title, String message,
                                                        DialogInterface.OnCancelListener cancelListener, String cancel) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(cancelListener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, (d, which) -> d.cancel());
        return dialog;
    }
    /**
     * Rows, each a choice or a group of choices that opens under it, the row whose value is
     * checkedValue checked, a cancel button and, when given, a banner (its height and layout
     * params) under the list. A choice hands choiceListener its value; opening a group hands
     * groupListener the group's position.
     */
    public static Dialog createExpandChoiceDialog(Context context, String title, ArrayList<GroupListDialogBean> items,
                                                  int checkedValue, DialogInterface.OnClickListener choiceListener,
                                                  String cancel, DialogInterface.OnClickListener cancelListener,
                                                  ImageView banner, LinearLayout.LayoutParams bannerParams, int bannerHeight,
                                                  DialogInterface.OnClickListener groupListener) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ExpandableListView list = new ExpandableListView(context);
        list.setGroupIndicator(null);
        list.setAdapter(new ChoiceAdapter(items, checkedValue));
        content.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        if (banner != null) {
            banner.setMinimumHeight(bannerHeight);
            content.addView(banner, bannerParams);
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setNegativeButton(cancel, cancelListener)
                .create();
        list.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            GroupListDialogBean group = items.get(groupPosition);
            if (group.getChildList() == null) {
                choiceListener.onClick(dialog, group.getValue());
                return true;
            }
            if (!parent.isGroupExpanded(groupPosition) && groupListener != null) {
                groupListener.onClick(dialog, groupPosition);
            }
            return false;
        });
        list.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            choiceListener.onClick(dialog, items.get(groupPosition).getChildList().get(childPosition).getValue());
            return true;
        });
        return dialog;
    }

    /**
     * Fits a dialog over the keyboard to the editor's app (its package name): over another app a
     * touch outside the dialog closes it, as a tap on that app would.
     */
    public static void adaptDialogAttribute(Dialog dialog, String packageName) {
        if (packageName != null && !packageName.equals(dialog.getContext().getPackageName())) {
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * The rows of an expandable choice dialog: names, the checked one marked.
     */
    private static final class ChoiceAdapter extends BaseExpandableListAdapter {
        private final ArrayList<GroupListDialogBean> items;
        private final int checkedValue;

        ChoiceAdapter(ArrayList<GroupListDialogBean> items, int checkedValue) {
            this.items = items;
            this.checkedValue = checkedValue;
        }

        @Override
        public int getGroupCount() {
            return items.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            ArrayList<GroupListDialogBean> children = items.get(groupPosition).getChildList();
            return children != null ? children.size() : 0;
        }

        @Override
        public GroupListDialogBean getGroup(int groupPosition) {
            return items.get(groupPosition);
        }

        @Override
        public GroupListDialogBean getChild(int groupPosition, int childPosition) {
            return items.get(groupPosition).getChildList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            return row(getGroup(groupPosition), convertView, parent, 0);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return row(getChild(groupPosition, childPosition), convertView, parent, 1);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        private View row(GroupListDialogBean item, View convertView, ViewGroup parent, int level) {
            CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                    : new CheckedTextView(parent.getContext());
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding * (1 + level), padding / 2, padding, padding / 2);
            row.setText(item.getName());
            row.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
            row.setChecked(item.getChildList() == null && item.getValue() == checkedValue);
            return row;
        }
    }
}
