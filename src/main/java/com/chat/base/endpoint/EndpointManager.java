package com.chat.base.endpoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls between modules by id: a module registers a handler ({@link #setMethod}), others invoke it.
 */
public class EndpointManager {
    private final Map<String, EndpointHandler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object[]>> categories = new ConcurrentHashMap<>();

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
     * Registers a handler in a category, where each module adds its own entry (such as a row of the
     * "me" tab, PersonalInfoMenu.CATEGORY, or of the contacts header); a higher sort comes first,
     * equal sorts in the order they were registered.
     */
    public void setMethod(String id, String category, EndpointHandler handler) {
        setMethod(id, category, 0, handler);
    }

    public synchronized void setMethod(String id, String category, int sort, EndpointHandler handler) {
        categories.computeIfAbsent(category, k -> new LinkedHashMap<>()).put(id, new Object[]{sort, handler});
    }

    /**
     * The answers of the category's handlers, by sort, leaving out null answers.
     */
    public synchronized List<Object> invokes(String category, Object param) {
        List<Object[]> entries = new ArrayList<>();
        Map<String, Object[]> map = categories.get(category);
        if (map != null) entries.addAll(map.values());
        entries.sort((a, b) -> Integer.compare((int) b[0], (int) a[0]));
        List<Object> answers = new ArrayList<>();
        for (Object[] entry : entries) {
            Object answer = ((EndpointHandler) entry[1]).invoke(param);
            if (answer != null) answers.add(answer);
        }
        return answers;
    }
}
