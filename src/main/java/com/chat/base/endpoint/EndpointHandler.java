package com.chat.base.endpoint;

/**
 * What a module answers for one endpoint id.
 */
public interface EndpointHandler {
    Object invoke(Object param);
}
