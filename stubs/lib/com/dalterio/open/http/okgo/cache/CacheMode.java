// Stand-in for the OkGo HTTP client library: the cache modes OpenHttpUtils names; nothing is cached.
package com.dalterio.open.http.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
