/*
 * Requests configuration using the same URL scheme as AppInfoRequest: base URL, then version name,
 * region, appkey and did. handleResponse hands a non-empty 200 body, together with the context and
 * the code 200, to a_2.meta. It treats the result as a string and sets the static flag d on c_2
 * from it.
 */
package net.fendalix;

import android.content.Context;

import network.BaseRequest;
import network.RequestUtil;
import region.RegionUtil;

import java.net.HttpURLConnection;

public class ConfigRequest extends BaseRequest {
    private Context context = null;

    public ConfigRequest(Context context, String apiUrl) {
        super(context, apiUrl);
        this.context = context;
        // Must follow the context assignment, since buildQueryParams dereferences context.
        this.url = RequestUtil.getBaseUrl() + "" + buildQueryParams();
    }

    public String buildQueryParams() {
        String query = "";
        try {
            query = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        query = query + "&region=" + RegionUtil.getRegion(context);
        query = query + "&appkey=" + com.pgl.sys.ces.c_2.b();
        query = query + "&did=" + com.pgl.sys.ces.c_2.c();
        return query;
    }

    @Override
    public boolean handleResponse(int statusCode, byte[] responseBytes) {
        try {
            if (statusCode == HttpURLConnection.HTTP_OK && responseBytes != null && responseBytes.length > 0) {
                // The cast assumes meta returns a String; any other type throws
                // ClassCastException, which the catch turns into d = false.
                String decryptString = (String) com.pgl.sys.ces.a_2.meta(200, context, responseBytes);
                if (decryptString != null && decryptString.length() > 0) {
                    if (decryptString.equalsIgnoreCase("")) {
                        com.pgl.sys.ces.c_2.d = true;
                        // This is the only path that returns true; every other outcome returns
                        // false.
                        return true;
                    } else {
                        com.pgl.sys.ces.c_2.d = false;
                    }
                }
            }
        } catch (Throwable th) {
            // Any failure, including exceptions from meta, clears d. A non-200 status or empty
            // body leaves d unchanged.
            com.pgl.sys.ces.c_2.d = false;
        }
        return false;
    }
}
