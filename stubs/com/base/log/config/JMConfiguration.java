// Stand-in for the ad SDK's event log settings: not the real SDK; it keeps none of them.
package com.base.log.config;

public class JMConfiguration {

    public static JMConfiguration init(String cpid, String gameid) {
        return new JMConfiguration();
    }

    public JMConfiguration setPostUrl(String postUrl) {
        return this;
    }

    public JMConfiguration setTimeUrl(String timeUrl) {
        return this;
    }

    public JMConfiguration setPostMaskKey(String postMaskKey) {
        return this;
    }

    public JMConfiguration setPUID(String puid) {
        return this;
    }
}
