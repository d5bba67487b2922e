/*
 * Builds a JDK HttpClient from the FeignConfigInfo that subclasses pass in, then wraps an
 * HttpClient as a Feign Client through Http2Client.
 */
package org.zenritec.feign.http2client.config;

import feign.Client;
import feign.http2client.Http2Client;

import java.net.http.HttpClient;
import java.net.http.HttpClient.Builder;
import java.net.http.HttpClient.Redirect;
import java.time.Duration;
import java.util.Optional;

import org.zenritec.feign.core.config.FeignConfigInfo;
import org.zenritec.feign.http2client.uitl.Http2ClientUtil;

public abstract class Http2ClientFeignConsumerConfigurer {

  private FeignConfigInfo feignConfigInfo;

  protected Http2ClientFeignConsumerConfigurer(FeignConfigInfo feignConfigInfo) {
    this.feignConfigInfo = feignConfigInfo;
  }

  protected HttpClient httpClient() {
    // Redirects are all-or-nothing: true maps to ALWAYS, false to NEVER; the timeout is read as
    // milliseconds, so 5000 gives five seconds.
    final Builder builder = HttpClient.newBuilder()
        .version(Http2ClientUtil.toHttp2ClientVersion(this.feignConfigInfo.getHttpVersion()))
        .followRedirects(feignConfigInfo.isFollowRedirects() ? Redirect.ALWAYS : Redirect.NEVER)
        .connectTimeout(Duration.ofMillis(feignConfigInfo.getConnectTimeoutMills()));
    // Priority is set only when non-null, but getHttp2() itself must return non-null or this line
    // throws.
    Optional.ofNullable(this.feignConfigInfo.getHttp2().getPriority()).ifPresent(p -> builder.priority(p));
    return builder.build();
  }

  protected Client http2ClientFeignClient(HttpClient httpClient) {
    return new Http2Client(httpClient);
  }
}
