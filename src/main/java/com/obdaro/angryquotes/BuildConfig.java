package com.obdaro.angryquotes;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
