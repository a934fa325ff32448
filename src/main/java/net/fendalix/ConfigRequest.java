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
        this.url = RequestUtil.getBaseUrl() + "" + buildQueryParams();
    }

    public String buildQueryParams() {
        String appkey = "";
        try {
            appkey = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        appkey = appkey + "&region=" + RegionUtil.getRegion(context);
        appkey = appkey + "&appkey=" + com.pgl.sys.ces.c_2.b();
        appkey = appkey + "&did=" + com.pgl.sys.ces.c_2.c();
        return appkey;
    }

    @Override
    public boolean handleResponse(int statusCode, byte[] responseBytes) {
        try {
            if (statusCode == HttpURLConnection.HTTP_OK && responseBytes != null && responseBytes.length > 0) {
                String decryptString = (String) com.pgl.sys.ces.a_2.meta(200, context, responseBytes);
                if (decryptString != null && decryptString.length() > 0) {
                    if (decryptString.equalsIgnoreCase("")) {
                        com.pgl.sys.ces.c_2.d = true;
                        return true;
                    } else {
                        com.pgl.sys.ces.c_2.d = false;
                    }
                }
            }
        } catch (Throwable th) {
            com.pgl.sys.ces.c_2.d = false;
        }
        return false;
    }
}
