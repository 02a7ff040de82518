/* Stand-in for OkGo 3 (com.lzy.okgo): cache modes; the stand-in never caches. */
package com.lzy.okgo.cache;

/**
 * Only two of the library's five cache modes exist here.
 */
public enum CacheMode {
    DEFAULT,
    NO_CACHE
}
