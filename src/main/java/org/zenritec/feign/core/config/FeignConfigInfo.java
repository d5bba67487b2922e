package org.zenritec.feign.core.config;

import org.zenritec.sdk.toolkit.http.PlatformHttpVersion;

/**
 * Platform config for the Feign clients.
 */
public class FeignConfigInfo {

    /**
     * The HTTP version preferred by the client. Default value is {@link PlatformHttpVersion#HTTP_1_1}.
     */
    private PlatformHttpVersion httpVersion = PlatformHttpVersion.HTTP_1_1;

    /**
     * Whether redirects are followed. Default value is true.
     */
    private boolean followRedirects = true;

    /**
     * Connect timeout in milliseconds.
     */
    private long connectTimeoutMills = 2000L;

    /**
     * Http2 options, never null.
     */
    private final Http2 http2 = new Http2();

    public PlatformHttpVersion getHttpVersion() {
        return this.httpVersion;
    }

    public FeignConfigInfo setHttpVersion(PlatformHttpVersion httpVersion) {
        this.httpVersion = httpVersion;
        return this;
    }

    public boolean isFollowRedirects() {
        return this.followRedirects;
    }

    public FeignConfigInfo setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
        return this;
    }

    public long getConnectTimeoutMills() {
        return this.connectTimeoutMills;
    }

    public FeignConfigInfo setConnectTimeoutMills(long connectTimeoutMills) {
        this.connectTimeoutMills = connectTimeoutMills;
        return this;
    }

    public Http2 getHttp2() {
        return this.http2;
    }

    /**
     * Http2 options.
     */
    public static class Http2 {

        /**
         * Http2 priority, null when unset.
         */
        private Integer priority;

        public Integer getPriority() {
            return this.priority;
        }

        public Http2 setPriority(Integer priority) {
            this.priority = priority;
            return this;
        }
    }
}
