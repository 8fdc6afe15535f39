package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform (the sharing service is not served): the place a share went
 * to; the stand-in has only the one local platform.
 */
public class Platform {
    public static final int ACTION_SHARE = 9;
}
