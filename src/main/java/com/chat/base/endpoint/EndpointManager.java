package com.chat.base.endpoint;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls between modules by id: a module registers a handler ({@link #setMethod}), others invoke it.
 */
public class EndpointManager {
    private final Map<String, EndpointHandler> handlers = new ConcurrentHashMap<>();

    private EndpointManager() {
    }

    private static class EndpointManagerBinder {
        final static EndpointManager manager = new EndpointManager();
    }

    public static EndpointManager getInstance() {
        return EndpointManagerBinder.manager;
    }

    public void setMethod(String id, EndpointHandler handler) {
        handlers.put(id, handler);
    }

    /**
     * The handler's answer; null when no module handles the id.
     */
    public Object invoke(String id, Object param) {
        EndpointHandler handler = handlers.get(id);
        return handler == null ? null : handler.invoke(param);
    }
}
