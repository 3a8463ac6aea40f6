package com.dalterio.sdk.core.interfaces;

public abstract interface SdkWebCallback {

    void loadStart(String foundUrl);

    void loading(int process);

    void loadFinish();

    void loadError(String url);

}
