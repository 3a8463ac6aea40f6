/*
 * Receives the load result for one game icon in ExitDialogForSecond: the bitmap goes into the
 * ImageView given at construction, and a failure hides that view.
 */
package com.dalterio.sdk.app.exit;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dalterio.open.main.OpenImageUtils;

class SecondExitImageCallback
  implements OpenImageUtils.OpenImageCallback
{
  final ExitDialogForSecond dialog;
  /**
   * The target view is set for each load, so the three icon requests never share a target view.
   */
  private final ImageView view;

  SecondExitImageCallback(ExitDialogForSecond dialog, ImageView imageView)
  {
    this.dialog = dialog;
    this.view = imageView;
  }

  public void onFail(String error)
  {
    this.view.setVisibility(View.GONE);
  }

  public void onSuccess(Bitmap bitmap, String url)
  {
    this.view.setImageBitmap(bitmap);
  }
}
