/*
 * Checks that Http2ClientUtil maps each PlatformHttpVersion to the JDK HttpClient.Version of the
 * same name.
 */
package org.zenritec.feign.http2client.uitl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.http.HttpClient.Version;
import org.junit.jupiter.api.Test;
import org.zenritec.sdk.toolkit.http.PlatformHttpVersion;

class Http2ClientUtilTest {

    @Test
    void mapsPlatformVersions() {
        assertEquals(Version.HTTP_1_1, Http2ClientUtil.toHttp2ClientVersion(PlatformHttpVersion.HTTP_1_1));
        assertEquals(Version.HTTP_2, Http2ClientUtil.toHttp2ClientVersion(PlatformHttpVersion.HTTP_2));
        // A null version is expected to throw NullPointerException instead of falling back to a
        // default.
        assertThrows(NullPointerException.class, () -> Http2ClientUtil.toHttp2ClientVersion(null));
    }
}
