// Stand-in for the Hyphenate IM SDK's PathUtil: the folders where the chat service keeps its files.
package com.hyphenate.util;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    /** On Android java.io.tmpdir is the app's cache folder. */
    private final File root = new File(System.getProperty("java.io.tmpdir"), "hyphenate");

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        return dir("image");
    }

    /** Folder the in-memory chat service stores uploaded files in. */
    public File getFilePath() {
        return dir("file");
    }

    private File dir(String name) {
        // Creates the folder on every call and ignores a failure to create it. The SDK's PathUtil
        // instead sets its folders up once, per app key and user, in initDirs.
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }
}
