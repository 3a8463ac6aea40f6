/*
 * Handles ExitDialogForSecond's exit button: it sets exitClicked, reports exit() and then
 * dismisses, so the dismiss listener sees the flag and skips close().
 */
package com.dalterio.sdk.app.exit;

import android.view.View;

class SecondExitConfirmClickListener
  implements View.OnClickListener
{
  final ExitDialogForSecond dialog;

  SecondExitConfirmClickListener(ExitDialogForSecond dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    this.dialog.exitClicked = true;
    this.dialog.callback.exit();
    this.dialog.dismiss();
  }
}
