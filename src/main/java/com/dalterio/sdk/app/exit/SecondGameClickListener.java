/*
 * Opens the download URL of the second recommended game (list index 1) in a web activity when its
 * icon is tapped; a null or empty URL does nothing.
 */
package com.dalterio.sdk.app.exit;

import android.text.TextUtils;
import android.view.View;

import com.dalterio.sdk.core.utils.PublicUtils;

class SecondGameClickListener
  implements View.OnClickListener
{
  final ExitDialogForSecond dialog;

  SecondGameClickListener(ExitDialogForSecond dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    if (!TextUtils.isEmpty(this.dialog.games.get(1).getDownloadUrl()))
      PublicUtils.showWebActivity(this.dialog.context, this.dialog.games.get(1).getDownloadUrl());
  }
}
