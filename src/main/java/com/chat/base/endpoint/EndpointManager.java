package com.chat.base.endpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls between modules by id: a module registers a handler ({@link #setMethod}), others invoke it.
 */
public class EndpointManager {
    private final Map<String, EndpointHandler> handlers = new ConcurrentHashMap<>();
    private final Map<String, List<EndpointHandler>> categories = new ConcurrentHashMap<>();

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

    /**
     * Registers a handler under an id and in a category, whose handlers {@link #invokes} calls
     * in the order they were registered (a handler registered again under its id takes its place).
     */
    public synchronized void setMethod(String id, String category, EndpointHandler handler) {
        List<EndpointHandler> list = categories.computeIfAbsent(category, c -> new ArrayList<>());
        list.remove(handlers.get(id));
        list.add(handler);
        setMethod(id, handler);
    }

    /**
     * The answers of the category's handlers, nulls left out.
     */
    public synchronized List<Object> invokes(String category, Object param) {
        List<Object> answers = new ArrayList<>();
        for (EndpointHandler handler : categories.getOrDefault(category, new ArrayList<>())) {
            Object answer = handler.invoke(param);
            if (answer != null) answers.add(answer);
        }
        return answers;
    }
}
