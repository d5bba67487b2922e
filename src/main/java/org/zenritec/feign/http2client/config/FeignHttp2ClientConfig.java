package org.zenritec.feign.http2client.config;

import java.net.http.HttpClient.Redirect;
import java.net.http.HttpClient.Version;
import java.time.Duration;
import java.util.Objects;

/**
 * Config for the http2client.
 */
public class FeignHttp2ClientConfig {

    /**
     * Lowest valid Http2 priority.
     */
    public static final int MIN_PRIORITY = 1;

    /**
     * Highest valid Http2 priority.
     */
    public static final int MAX_PRIORITY = 256;

    /**
     * Use JDK HTTP2 client
     */
    private boolean enabled = false;

    /**
     * Client options: connect timeout.
     */
    private Duration connectionTimeout = Duration.ofMillis(2000L);

    /**
     * Client options: read timeout.
     */
    private Duration readTimeout = Duration.ofMillis(2000L);

    /**
     * Http2 priority, the valid value is an integer value between 1 and 256, inclusive.
     */
    private Integer http2Priority;

    /**
     * The {@link Redirect} policy for the client. Default value is {@link Redirect#ALWAYS}.
     */
    private Redirect redirect = Redirect.ALWAYS;

    /**
     * The {@link Version} preferred by the client. Default value is {@link Version#HTTP_1_1}.
     */
    private Version httpVersion = Version.HTTP_1_1;

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be used in a setter chain.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Duration getConnectionTimeout() {
        return this.connectionTimeout;
    }

    /**
     * Stored as given, so passing null replaces the 2000 ms default with null.
     */
    public FeignHttp2ClientConfig setConnectionTimeout(Duration connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
        return this;
    }

    public Duration getReadTimeout() {
        return this.readTimeout;
    }

    public FeignHttp2ClientConfig setReadTimeout(Duration readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public Integer getHttp2Priority() {
        return this.http2Priority;
    }

    /**
     * Invalid priorities are ignored and leave the current value unchanged.
     */
    public FeignHttp2ClientConfig setHttp2Priority(Integer http2Priority) {
        // A null or out-of-range value, such as 0 or 300, keeps the previous priority, so passing
        // null never clears a priority once it is set.
        if (isValidHttp2Priority(http2Priority)) {
            this.http2Priority = http2Priority;
        }
        return this;
    }

    public Redirect getRedirect() {
        return this.redirect;
    }

    public FeignHttp2ClientConfig setRedirect(Redirect redirect) {
        this.redirect = redirect;
        return this;
    }

    public Version getHttpVersion() {
        return this.httpVersion;
    }

    public FeignHttp2ClientConfig setHttpVersion(Version httpVersion) {
        this.httpVersion = httpVersion;
        return this;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects get equal hash codes.
        return Objects.hash(connectionTimeout, enabled, readTimeout, http2Priority, redirect, httpVersion);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        FeignHttp2ClientConfig other = (FeignHttp2ClientConfig) obj;
        // Enum fields are compared by identity, and the Duration and Integer fields go through
        // Objects.equals so that null values compare without throwing.
        return Objects.equals(connectionTimeout, other.connectionTimeout) && enabled == other.enabled
                && Objects.equals(readTimeout, other.readTimeout)
                && Objects.equals(http2Priority, other.http2Priority) && redirect == other.redirect
                && httpVersion == other.httpVersion;
    }

    @Override
    public String toString() {
        return "FeignHttpClientConfig [enabled=" + enabled + ", connectionTimeout=" + connectionTimeout
                + ", readTimeout=" + readTimeout + ", redirect=" + redirect + ", httpVersion=" + httpVersion + "]";
    }

    /**
     * Null counts as invalid. Both bounds are inclusive, so 1 and 256 pass while 0 and 257 fail,
     * matching the range the JDK HttpClient builder accepts for priority.
     */
    public static boolean isValidHttp2Priority(Integer http2Priority) {
        if (null == http2Priority) {
            return false;
        }
        // Unboxing happens only after the null check, so this line cannot throw
        // NullPointerException.
        int priority = http2Priority;
        return priority >= MIN_PRIORITY && priority <= MAX_PRIORITY;
    }
}
