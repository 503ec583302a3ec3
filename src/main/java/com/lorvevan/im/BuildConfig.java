package com.lorvevan.im;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.lorvevan.im";
    public static final String FLAVOR = "haige";
}
