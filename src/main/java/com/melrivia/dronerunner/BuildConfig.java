package com.melrivia.dronerunner;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
