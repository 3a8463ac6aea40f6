/*
 * Reports close() to ExitDialogForSecond's callback on any dismissal, unless the exit button has
 * already set exitClicked.
 */
package com.dalterio.sdk.app.exit;

import android.content.DialogInterface;

class SecondExitDismissListener
  implements DialogInterface.OnDismissListener
{
  final ExitDialogForSecond dialog;

  SecondExitDismissListener(ExitDialogForSecond dialog)
  {
    this.dialog = dialog;
  }

  public void onDismiss(DialogInterface dialogInterface)
  {
    if (!this.dialog.exitClicked)
      this.dialog.callback.close();
  }
}
