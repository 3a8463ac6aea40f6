/*
 * Receives the result of loading ExitDialog's background image. A loaded bitmap is shown in
 * bgImage, while a failure sets bgImage to GONE, the same state used when no image URL is set.
 */
package com.dalterio.sdk.app.exit;

import android.graphics.Bitmap;
import android.view.View;

import com.dalterio.open.main.OpenImageUtils;

class ExitImageCallback
  implements OpenImageUtils.OpenImageCallback
{
  final ExitDialog dialog;

  ExitImageCallback(ExitDialog dialog)
  {
    this.dialog = dialog;
  }

  public void onFail(String error)
  {
    this.dialog.bgImage.setVisibility(View.GONE);
  }

  public void onSuccess(Bitmap bitmap, String url)
  {
    this.dialog.bgImage.setImageBitmap(bitmap);
  }
}
