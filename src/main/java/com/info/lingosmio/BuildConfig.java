package com.info.lingosmio;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
