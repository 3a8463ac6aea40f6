/*
 * Handles a tap on the exit dialog's forum button: it opens ReqUrls.WEB_BBS in a web activity, or
 * shows a fixed toast when that URL is null or empty.
 */
package com.dalterio.sdk.app.exit;

import android.text.TextUtils;
import android.view.View;

import com.dalterio.sdk.core.http.ReqUrls;
import com.dalterio.sdk.core.utils.PublicUtils;

class ExitBbsClickListener
  implements View.OnClickListener
{
  final ExitDialog dialog;

  ExitBbsClickListener(ExitDialog dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    if (TextUtils.isEmpty(ReqUrls.WEB_BBS))
      this.dialog.showToast("论坛建设中，尽情期待");
    else
      PublicUtils.showWebActivity(this.dialog.context, ReqUrls.WEB_BBS);
  }
}
