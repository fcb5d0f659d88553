package com.belvilor.app.utils;

/**
 * Turns a path into the URI that the image loader reads: a local file path gets the file scheme,
 * a path that already has a scheme stays.
 */
public final class UriUtil {

    private UriUtil() {
    }

    public static String getPathUri(String path) {
        if (path == null || path.contains("://")) {
            return path;
        }
        return "file://" + path;
    }
}
