// Stand-in for the OkGo HTTP client library: the cookie store OpenHttpUtils hands in; the SDK
// sends no cookies, so it holds none.
package com.dalterio.open.http.okgo.cookie.store;

public class PersistentCookieStore {
}
