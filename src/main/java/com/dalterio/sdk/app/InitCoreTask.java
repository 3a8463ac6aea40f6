package com.dalterio.sdk.app;

import android.content.Context;

/**
 * Runs coreSdk.resumeFloatWindow with the stored context on whatever thread executes it.
 */
class InitCoreTask
  implements Runnable
{
  final SJoySdkCore sdkCore;
  private final Context context;

  InitCoreTask(SJoySdkCore paramSJoySdkCore, Context paramContext)
  {
    this.sdkCore = paramSJoySdkCore;
    this.context = paramContext;
  }

  public void run()
  {
    this.sdkCore.coreSdk.resumeFloatWindow(this.context);
  }
}
