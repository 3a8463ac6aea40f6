package com.dalterio.sdk.app;

import android.content.Context;

/**
 * Runs coreSdk.pauseFloatWindow with the stored context on whatever thread executes it.
 */
class ExitCoreTask
  implements Runnable
{
  final SJoySdkCore sdkCore;
  private final Context context;

  ExitCoreTask(SJoySdkCore paramSJoySdkCore, Context paramContext)
  {
    this.sdkCore = paramSJoySdkCore;
    this.context = paramContext;
  }

  public void run()
  {
    this.sdkCore.coreSdk.pauseFloatWindow(this.context);
  }
}
