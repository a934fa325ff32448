/*
 * Gson-mapped holder for a request's type, token, headers and params. Headers and params start as
 * empty maps, and the token starts as null.
 */
package request;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    @SerializedName("")
    private String type;
    @SerializedName("")
    private String token = null;
    @SerializedName("")
    private Map<String, String> headers = new HashMap<>();
    @SerializedName("")
    private Map<String, String> params = new HashMap<>();

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the live map, so callers can add entries to it directly.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Takes a raw Map and keeps the reference without copying it. Entries are not type-checked
     * until they are read as Strings.
     */
    public void setHeaders(Map headers) {
        this.headers = headers;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map params) {
        this.params = params;
    }
}
