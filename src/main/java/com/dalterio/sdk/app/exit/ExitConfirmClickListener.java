/*
 * Handles ExitDialog's exit button by telling the callback to exit and then dismissing the dialog.
 */
package com.dalterio.sdk.app.exit;

import android.view.View;

class ExitConfirmClickListener
  implements View.OnClickListener
{
  final ExitDialog dialog;

  ExitConfirmClickListener(ExitDialog dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    this.dialog.exitClicked = true;
    this.dialog.callback.exit();
    // Dismissing comes last, so the dismiss listener already sees exitClicked as true.
    this.dialog.dismiss();
  }
}
