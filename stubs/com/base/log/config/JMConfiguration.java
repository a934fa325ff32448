// Stand-in for the ad SDK's event log settings: not the real SDK; it only keeps what it is given.
package com.base.log.config;

public class JMConfiguration {
    private final String cpid;
    private final String gameid;
    private String postUrl;
    private String timeUrl;
    private String postMaskKey;
    private String puid;

    private JMConfiguration(String cpid, String gameid) {
        this.cpid = cpid;
        this.gameid = gameid;
    }

    public static JMConfiguration init(String cpid, String gameid) {
        return new JMConfiguration(cpid, gameid);
    }

    public JMConfiguration setPostUrl(String postUrl) {
        this.postUrl = postUrl;
        return this;
    }

    public JMConfiguration setTimeUrl(String timeUrl) {
        this.timeUrl = timeUrl;
        return this;
    }

    public JMConfiguration setPostMaskKey(String postMaskKey) {
        this.postMaskKey = postMaskKey;
        return this;
    }

    public JMConfiguration setPUID(String puid) {
        this.puid = puid;
        return this;
    }

    public String getCpid() {
        return cpid;
    }

    public String getGameid() {
        return gameid;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public String getTimeUrl() {
        return timeUrl;
    }

    public String getPostMaskKey() {
        return postMaskKey;
    }

    public String getPuid() {
        return puid;
    }
}
