package com.zentevik.MoMo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
