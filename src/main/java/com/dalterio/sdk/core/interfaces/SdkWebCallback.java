/*
 * Receives page load events: start with a URL, progress, finish, and error.
 */
package com.dalterio.sdk.core.interfaces;

public interface SdkWebCallback {

    void loadStart(String foundUrl);

    void loading(int process);

    void loadFinish();

    void loadError(String url);

}
