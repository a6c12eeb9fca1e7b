// Stand-in for OkGo's CacheMode (OkGo is not served): the app only ever asks for no cache.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
