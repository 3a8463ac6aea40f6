/*
 * Reports close() to the ExitDialog callback whenever the dialog is dismissed without the exit
 * button having been pressed first.
 */
package com.dalterio.sdk.app.exit;

import android.content.DialogInterface;

class ExitDialogDismissListener
  implements DialogInterface.OnDismissListener
{
  final ExitDialog dialog;

  ExitDialogDismissListener(ExitDialog dialog)
  {
    this.dialog = dialog;
  }

  public void onDismiss(DialogInterface dialogInterface)
  {
    if (!this.dialog.exitClicked)
      this.dialog.callback.close();
  }
}
