/*
 * Pauses the float window as a task that can be posted to run later.
 */
package com.dalterio.sdk.app;

import android.content.Context;

/**
 * Runs coreSdk.pauseFloatWindow with the stored context on whatever thread executes it.
 */
class HideFloatTask
  implements Runnable
{
  final SJoySdkCore sdkCore;
  private final Context context;

  HideFloatTask(SJoySdkCore sdkCore, Context context)
  {
    this.sdkCore = sdkCore;
    this.context = context;
  }

  public void run()
  {
    // coreSdk is read when the task runs, not when it is built, so it must be set by then.
    this.sdkCore.coreSdk.pauseFloatWindow(this.context);
  }
}
