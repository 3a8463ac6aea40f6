/*
 * Handles a tap on ExitDialog's background image by opening ReqUrls.URL_EXIT_URL in a web
 * activity; when that URL is null or empty, the tap does nothing.
 */
package com.dalterio.sdk.app.exit;

import android.text.TextUtils;
import android.view.View;

import com.dalterio.sdk.core.http.ReqUrls;
import com.dalterio.sdk.core.utils.PublicUtils;

class ExitUrlClickListener
  implements View.OnClickListener
{
  final ExitDialog dialog;

  ExitUrlClickListener(ExitDialog dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    if (!TextUtils.isEmpty(ReqUrls.URL_EXIT_URL))
      PublicUtils.showWebActivity(this.dialog.context, ReqUrls.URL_EXIT_URL);
  }
}
