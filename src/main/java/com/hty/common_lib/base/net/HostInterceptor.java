/*
 * Rewrites each request URL to the host held in settings. The host is looked up again on every
 * call, so changing the stored api_base_url redirects traffic without rebuilding the client.
 * toConfiguredHost applies the same rewrite to plain URL strings, such as links taken from
 * response data.
 */
package com.hty.common_lib.base.net;

import android.content.Context;

import com.hty.common_lib.App;
import com.hty.common_lib.R;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the configured API host (scheme, host and port of api_base_url), keeping
 * its path and query, so each host the code names reaches the one configured server. The setting is
 * SharedPreferences "app_settings" key "api_base_url", else R.string.api_base_url.
 */
public class HostInterceptor implements Interceptor {

    public static final String SETTINGS_FILE = "app_settings";
    public static final String KEY_API_BASE_URL = "api_base_url";

    public static String getBaseUrl() {
        Context context = App.getContext();
        String def = context.getString(R.string.api_base_url);
        // A stored value overrides the resource default.
        return context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE).getString(KEY_API_BASE_URL, def);
    }

    /**
     * The same URL on the configured host; a URL that is not absolute http(s) is returned unchanged.
     */
    public static String toConfiguredHost(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        // null, or anything HttpUrl.parse rejects, comes back as it was given.
        return parsed == null ? url : redirect(parsed).toString();
    }

    static HttpUrl redirect(HttpUrl url) {
        // HttpUrl.get throws IllegalArgumentException if the base is not a valid http or https
        // URL.
        HttpUrl base = HttpUrl.get(getBaseUrl());
        // Only scheme, host and port come from the base; its path is ignored. For example, an
        // https request to host a on port 443 with path /v1/list and query p=2, against a base of
        // http, host b, port 8080, keeps /v1/list?p=2 and changes only those three parts.
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(redirect(request.url())).build());
    }
}
