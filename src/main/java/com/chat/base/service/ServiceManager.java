package com.chat.base.service;

/**
 * The services a module provides to the others; null until the module has set it.
 */
public class ServiceManager {
    private IUserAuditService userService;

    private ServiceManager() {
    }

    private static class ServiceManagerBinder {
        final static ServiceManager manager = new ServiceManager();
    }

    public static ServiceManager getInstance() {
        return ServiceManagerBinder.manager;
    }

    public IUserAuditService getUserService() {
        return userService;
    }

    public void setUserService(IUserAuditService userService) {
        this.userService = userService;
    }
}
