/*
 * Resumes the float window as a task that can be posted to run later; it is the counterpart of
 * HideFloatTask.
 */
package com.dalterio.sdk.app;

import android.content.Context;

/**
 * Runs coreSdk.resumeFloatWindow with the stored context on whatever thread executes it.
 */
class ShowFloatTask
  implements Runnable
{
  final SJoySdkCore sdkCore;
  private final Context context;

  ShowFloatTask(SJoySdkCore sdkCore, Context context)
  {
    this.sdkCore = sdkCore;
    this.context = context;
  }

  public void run()
  {
    // coreSdk is read when the task runs, so it must be set by then, not at construction.
    this.sdkCore.coreSdk.resumeFloatWindow(this.context);
  }
}
