// Stand-in for the ad SDK's event log settings: not the real SDK; it only keeps what it is given.
package com.base.log.config;

public class JMConfiguration {
    public final String cpid;
    public final String gameid;
    public String postUrl;
    public String timeUrl;
    public String postMaskKey;
    public String puid;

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
}
