package com.df.bssg1;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
