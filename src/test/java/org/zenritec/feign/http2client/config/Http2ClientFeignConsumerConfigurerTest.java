/*
 * Tests that Http2ClientFeignConsumerConfigurer turns a FeignConfigInfo into a JDK HttpClient and
 * a Feign client that runs on it. A loopback HTTP server is started before each test and stopped
 * after it. It serves /moved, which redirects to /hello, and /hello, which echoes the request's
 * Upgrade header. The tests read that header and the redirect status to see which version and
 * redirect setting reached the wire.
 */
package org.zenritec.feign.http2client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.net.httpserver.HttpServer;
import feign.Feign;
import feign.FeignException;
import feign.Request;
import feign.RequestLine;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.http.HttpClient;
import java.net.http.HttpClient.Redirect;
import java.net.http.HttpClient.Version;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.zenritec.feign.core.config.FeignConfigInfo;
import org.zenritec.sdk.toolkit.http.PlatformHttpVersion;

class Http2ClientFeignConsumerConfigurerTest {

    interface Api {
        @RequestLine("GET /moved")
        String moved();
    }

    /**
     * Subclass through which the tests build the configurer from a given FeignConfigInfo.
     */
    static class Configurer extends Http2ClientFeignConsumerConfigurer {
        Configurer(FeignConfigInfo info) {
            super(info);
        }
    }

    private HttpServer server;

    @BeforeEach
    void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which target() reads back later; a backlog of 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hello", exchange -> {
            byte[] body = exchange.getRequestHeaders().getFirst("Upgrade").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().add("Location", "/hello");
            // A length of -1 sends the 302 with no body, so the client gets only the Location
            // header.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
    }

    @AfterEach
    void stopServer() {
        server.stop(0);
    }

    /**
     * Each call builds a new configurer and Feign target; Request.Options takes its connect
     * timeout and redirect flag from the same info, with a fixed 2000 ms read timeout.
     */
    private Api target(FeignConfigInfo info) {
        Configurer configurer = new Configurer(info);
        return Feign.builder()
                .client(configurer.http2ClientFeignClient(configurer.httpClient()))
                .options(new Request.Options(info.getConnectTimeoutMills(), TimeUnit.MILLISECONDS, 2000L,
                        TimeUnit.MILLISECONDS, info.isFollowRedirects()))
                .target(Api.class, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Test
    void httpClientIsBuiltFromConfigInfo() {
        FeignConfigInfo info = new FeignConfigInfo().setHttpVersion(PlatformHttpVersion.HTTP_2)
                .setFollowRedirects(false).setConnectTimeoutMills(1500L);
        info.getHttp2().setPriority(16);
        HttpClient client = new Configurer(info).httpClient();
        assertEquals(Version.HTTP_2, client.version());
        assertEquals(Redirect.NEVER, client.followRedirects());
        assertEquals(Duration.ofMillis(1500L), client.connectTimeout().orElseThrow());

        // The same info is reused here: with priority 0 the test expects httpClient() to throw
        // IllegalArgumentException instead of building a client.
        info.getHttp2().setPriority(0);
        assertThrows(IllegalArgumentException.class, () -> new Configurer(info).httpClient());
    }

    @Test
    void feignTargetCallsThroughHttp2ClientAndRedirectsFollowTheConfig() {
        // Redirects are followed by default, so /moved ends on /hello; with HTTP/2 over plain http
        // the JDK client sends an Upgrade: h2c header, which comes back as the body.
        assertEquals("h2c", target(new FeignConfigInfo().setHttpVersion(PlatformHttpVersion.HTTP_2)).moved());
        // With redirects off, the 302 comes back as it is, and Feign turns that non-2xx response
        // into a FeignException that carries status 302.
        FeignException e = assertThrows(FeignException.class,
                () -> target(new FeignConfigInfo().setFollowRedirects(false)).moved());
        assertEquals(302, e.status());
    }
}
