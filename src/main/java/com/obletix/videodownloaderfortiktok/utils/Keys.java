/*
 * Loads the native library keys when the class initializes, and secretKey is implemented in that
 * library.
 */
package com.obletix.videodownloaderfortiktok.utils;

public final class Keys {
    public static native String secretKey();
    static {
        System.loadLibrary("keys");
    }
}
