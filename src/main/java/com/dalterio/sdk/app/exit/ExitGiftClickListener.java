/*
 * Handles the exit dialog's gift button: it opens ReqUrls.WEB_GIFT in a web activity, or shows the
 * same fixed toast as the forum button when that URL is null or empty.
 */
package com.dalterio.sdk.app.exit;

import android.text.TextUtils;
import android.view.View;

import com.dalterio.sdk.core.http.ReqUrls;
import com.dalterio.sdk.core.utils.PublicUtils;

class ExitGiftClickListener
  implements View.OnClickListener
{
  final ExitDialog dialog;

  ExitGiftClickListener(ExitDialog dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    if (TextUtils.isEmpty(ReqUrls.WEB_GIFT))
      this.dialog.showToast("论坛建设中，尽情期待");
    else
      PublicUtils.showWebActivity(this.dialog.context, ReqUrls.WEB_GIFT);
  }
}
