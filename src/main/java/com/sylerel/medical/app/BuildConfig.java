package com.sylerel.medical.app;

public final class BuildConfig {
    public static final int URL_IAMGE_DELTA = 100000;
}
