package com.dalterio.sdk.app;

import android.content.Context;
import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;
import com.dalterio.sdk.core.model.CommonDataConfig;

/**
 * On success clears the login state and the stored user token; on failure or cancel
 * shows the float again. Every result is passed on to the wrapped callback.
 */
class ShowFloatCallback
  implements SdkActionCallback
{
  final SJoySdkCore sdkCore;
  private final SdkActionCallback callback;
  private final Context context;

  ShowFloatCallback(SJoySdkCore paramSJoySdkCore, SdkActionCallback paramSdkActionCallback, Context paramContext)
  {
    this.sdkCore = paramSJoySdkCore;
    this.callback = paramSdkActionCallback;
    this.context = paramContext;
  }

  public void onCancel(String paramString)
  {
    // The float is shown again before the wrapped callback runs, for both cancel and failure.
    this.sdkCore.showFloat(this.context);
    this.callback.onCancel(paramString);
  }

  public void onFailed(String paramString)
  {
    this.sdkCore.showFloat(this.context);
    this.callback.onFailed(paramString);
  }

  public void onSuccess(Bundle paramBundle)
  {
    // Success clears the login flag and stores an empty token but does not show the float again.
    SJoySdkCore.loggedIn = false;
    CommonDataConfig.setUserToken(this.sdkCore.context, "");
    this.callback.onSuccess(paramBundle);
  }
}
