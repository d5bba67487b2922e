/*
 * Maps the platform's HTTP version onto the JDK client's Version enum.
 */
package org.zenritec.feign.http2client.uitl;

import java.net.http.HttpClient.Version;

import org.zenritec.sdk.toolkit.http.PlatformHttpVersion;

public abstract class Http2ClientUtil {

    private Http2ClientUtil() {

    }

    public static Version toHttp2ClientVersion(PlatformHttpVersion httpVersion) {
        // Only HTTP_1_1 and HTTP_2 map; any other constant throws, and a null argument fails with
        // a NullPointerException at the switch.
        switch (httpVersion) {
            case HTTP_1_1:
                return Version.HTTP_1_1;
            case HTTP_2:
                return Version.HTTP_2;
            default:
                throw new IllegalArgumentException(String.format("Unsupported  HTTP version %s for Http2 Client.", httpVersion));
        }
    }
}
