/*
 * Read-only holder for a save path and a URL; the fields have no setters.
 */
package app.model;

public class UpdateInfo {
    private String savePath;
    private String url;

    public String getSavePath() {
        return savePath;
    }

    public String getUrl() {
        return url;
    }
}
