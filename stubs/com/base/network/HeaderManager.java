// Stand-in for the ad SDK's request headers: not the real SDK; it sends nothing and keeps what it is given.
package com.base.network;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class HeaderManager {
    private static final HeaderManager INSTANCE = new HeaderManager();

    private final Map<String, String> headers = new HashMap<>();
    private String appId;

    public static HeaderManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void putHeader(String name, String value) {
        headers.put(name, value);
    }

    public String getAppId() {
        return appId;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
