/*
 * Wraps the core exit callback so that local login state and the float ball are set right before
 * the game hears the outcome.
 */
package com.dalterio.sdk.app;

import android.content.Context;
import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;
import com.dalterio.sdk.core.model.CommonDataConfig;

/**
 * On success clears the login state and the stored user token; on failure or cancel
 * shows the float again. Every result is passed on to the wrapped callback.
 */
class ExitCallbackWrapper
  implements SdkActionCallback
{
  /**
   * Package-visible handle to the core, whose float ball and context this wrapper uses.
   */
  final SJoySdkCore sdkCore;
  private final SdkActionCallback callback;
  private final Context context;

  ExitCallbackWrapper(SJoySdkCore sdkCore, SdkActionCallback callback, Context context)
  {
    this.sdkCore = sdkCore;
    this.callback = callback;
    this.context = context;
  }

  public void onCancel(String msg)
  {
    // The float is shown again before the wrapped callback runs, for both cancel and failure.
    this.sdkCore.showFloat(this.context);
    this.callback.onCancel(msg);
  }

  public void onFailed(String msg)
  {
    this.sdkCore.showFloat(this.context);
    this.callback.onFailed(msg);
  }

  public void onSuccess(Bundle bundle)
  {
    // Success clears the login flag and stores an empty token but does not show the float again.
    SJoySdkCore.loggedIn = false;
    // Uses the core's own context; the context given to this wrapper only serves showFloat.
    CommonDataConfig.setUserToken(this.sdkCore.context, "");
    // The game's callback runs last, so it already sees the cleared login flag and token.
    this.callback.onSuccess(bundle);
  }
}
