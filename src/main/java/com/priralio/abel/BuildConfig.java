package com.priralio.abel;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
