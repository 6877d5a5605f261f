/*
 * Dialog button handler for cancelling: it closes its dialog and changes nothing else.
 */
package app;

import android.content.DialogInterface;

class ClipDialogCancelListener
    implements DialogInterface.OnClickListener
{
    final ClipBoardView clipView;
    
    ClipDialogCancelListener(ClipBoardView clipView)
    {
        this.clipView = clipView;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
