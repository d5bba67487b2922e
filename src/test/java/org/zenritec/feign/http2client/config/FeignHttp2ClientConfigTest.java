/*
 * Checks FeignHttp2ClientConfig as a value object: its setter ignores out-of-range or null HTTP/2
 * priorities, and its equals and hashCode change with its read timeout and priority.
 */
package org.zenritec.feign.http2client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.time.Duration;
import org.junit.jupiter.api.Test;

class FeignHttp2ClientConfigTest {

    @Test
    void invalidPrioritiesKeepThePreviousValue() {
        FeignHttp2ClientConfig config = new FeignHttp2ClientConfig().setHttp2Priority(1);
        assertEquals(1, config.getHttp2Priority());
        assertEquals(256, config.setHttp2Priority(256).getHttp2Priority());
        // Each rejected setter call still returns the config, so the chain goes on; 0, 257 and
        // null fall outside the 1 to 256 range the test accepts, and 256 stays in place.
        config.setHttp2Priority(0).setHttp2Priority(257).setHttp2Priority(null);
        assertEquals(256, config.getHttp2Priority());
    }

    @Test
    void equalsAndHashCodeFollowTheFields() {
        FeignHttp2ClientConfig a = new FeignHttp2ClientConfig();
        FeignHttp2ClientConfig b = new FeignHttp2ClientConfig();
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // setReadTimeout returns b itself, so a is compared with b after b's read timeout has
        // changed to 1 ms.
        assertNotEquals(a, b.setReadTimeout(Duration.ofMillis(1L)));
        FeignHttp2ClientConfig c = new FeignHttp2ClientConfig().setHttp2Priority(5);
        assertNotEquals(a, c);
        assertNotEquals(a.hashCode(), c.hashCode());
    }
}
