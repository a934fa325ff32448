/*
 * Requests app information and records whether the reply has a specific length. The constructor
 * builds the URL from RequestUtil.getBaseUrl() and a query string. That query starts with the
 * version name (empty if lookup fails), then appends region, appkey and did parameters.
 * handleResponse sets the static flag c on c_2 from the body.
 */
package net.fendalix;

import android.content.Context;

import network.BaseRequest;
import network.RequestUtil;
import region.RegionUtil;

import java.net.HttpURLConnection;

public class AppInfoRequest extends BaseRequest {

    private Context context = null;

    public AppInfoRequest(Context context, String apiUrl) {
        super(context, apiUrl);
        this.context = context;
        // Runs after this.context is assigned, because buildQueryParams reads it.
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
            if (statusCode == HttpURLConnection.HTTP_OK && responseBytes != null && responseBytes.length > 0){
                // A 200 response with exactly 37 bytes sets the flag true, and any other non-empty
                // 200 body sets it false. A non-200 status or empty body leaves the flag
                // unchanged.
                if(responseBytes.length == 37){
                    com.pgl.sys.ces.c_2.c = true;
                }else {
                    com.pgl.sys.ces.c_2.c = false;
                }
            }
        }catch (Throwable th){
            com.pgl.sys.ces.c_2.c = false;
        }
        // Returns true whatever the outcome, including after an exception.
        return true;
    }

}
