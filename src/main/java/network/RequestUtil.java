package network;

public class RequestUtil {

    // The server's base address: the system property sky.base.url, on this machine unless set.
    public static String getBaseUrl() {
        return System.getProperty("sky.base.url", "http://127.0.0.1:8080/app?ver=");
    }
}
