package org.zenritec.sdk.toolkit.http;

/**
 * HTTP versions the platform can be configured with.
 */
public enum PlatformHttpVersion {

    /**
     * HTTP/1.1.
     */
    HTTP_1_1,

    /**
     * HTTP/2.
     */
    HTTP_2
}
