package com.dalterio.sdk.app.exit;

import android.text.TextUtils;
import android.view.View;

import com.dalterio.sdk.core.model.bean.ExitGameBean;
import com.dalterio.sdk.core.utils.PublicUtils;

class SecondGameClickListener
  implements View.OnClickListener
{
  final ExitDialogForSecond dialog;

  SecondGameClickListener(ExitDialogForSecond paramExitDialogForSecond)
  {
    this.dialog = paramExitDialogForSecond;
  }

  public void onClick(View paramView)
  {
    // Opens the second game's download URL in the web activity. An empty URL makes the tap do
    // nothing.
    if (!TextUtils.isEmpty(((ExitGameBean)this.dialog.games.get(1)).getDownloadUrl()))
      PublicUtils.showWebActivity(this.dialog.context, ((ExitGameBean)this.dialog.games.get(1)).getDownloadUrl());
  }
}
