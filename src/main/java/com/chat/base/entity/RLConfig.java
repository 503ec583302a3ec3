package com.chat.base.entity;

/**
 * A data holder with one public String field and no methods.
 */
public class RLConfig {
    public String aa;
}
