/*
 * Dialog button handler that asks the view's data manager to delete the entry at the position
 * captured at long press, passing the view as the listener.
 */
package app;

import android.content.DialogInterface;

class ClipDeleteListener implements DialogInterface.OnClickListener
{
    final ClipBoardView clipView;
    
    final int position;
    
    ClipDeleteListener(ClipBoardView clipView, int position)
    {
        this.clipView = clipView;
        this.position = position;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        clipView.dataManager.deleteData(position, clipView);
    }
}
