/*
 * Command-line example that builds one JDK HttpClient for HTTP/2 with priority 16 from a
 * FeignConfigInfo and wraps it as a Feign client. It then sends a GET to each URL given as an
 * argument and prints either the body or the error message.
 */
package org.zenritec.feign.http2client.example;

import feign.Client;
import feign.Feign;
import feign.Request;
import feign.RequestLine;
import java.util.concurrent.TimeUnit;
import org.zenritec.feign.core.config.FeignConfigInfo;
import org.zenritec.feign.http2client.config.Http2ClientFeignConsumerConfigurer;
import org.zenritec.sdk.toolkit.http.PlatformHttpVersion;

/**
 * Sends a GET to each URL given as an argument through the Feign client on the JDK HttpClient.
 */
public class Http2ClientExample extends Http2ClientFeignConsumerConfigurer {

    /**
     * A GET on the target's URL.
     */
    interface Page {
        /**
         * The request line has no path, so the GET goes to the target URL exactly as given.
         */
        @RequestLine("GET")
        String get();
    }

    public Http2ClientExample(FeignConfigInfo feignConfigInfo) {
        super(feignConfigInfo);
    }

    public static void main(String[] args) {
        FeignConfigInfo info = new FeignConfigInfo().setHttpVersion(PlatformHttpVersion.HTTP_2);
        info.getHttp2().setPriority(16);
        Http2ClientExample example = new Http2ClientExample(info);
        Client client = example.http2ClientFeignClient(example.httpClient());
        // The connect timeout and redirect flag come from info; the read timeout is a fixed 60
        // seconds.
        Request.Options options = new Request.Options(info.getConnectTimeoutMills(), TimeUnit.MILLISECONDS,
                60L, TimeUnit.SECONDS, info.isFollowRedirects());
        for (String url : args) {
            // Each URL is tried on its own, so a bad URL or a failed call prints its message and
            // the loop moves on to the next URL.
            try {
                Page page = Feign.builder().client(client).options(options).target(Page.class, url);
                System.out.println(url + " -> " + page.get());
            } catch (RuntimeException e) {
                System.out.println(url + " -> " + e.getMessage());
            }
        }
    }
}
