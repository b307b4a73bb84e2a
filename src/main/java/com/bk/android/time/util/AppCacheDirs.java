/*
 * Gives file-system paths under a "Belle/" folder inside the directory that FileUtils.getDcimDir
 * returns. The root is computed on first use and cached. Each directory getter creates its folder
 * before returning it. Every path ends with "/", so callers append a file name directly.
 */
package com.bk.android.time.util;

import java.io.File;

import com.bk.android.util.FileUtils;

/**
 * 获取应用本地存储路径
 */
public final class AppCacheDirs {
    private static boolean initialized = false;

    // 应用存储根目录
    private static String rootPath;

    public static String getRootPath() {
        if (rootPath == null) {
            rootPath = initRootPath();
        }
        return rootPath;
    }
    

    public static String getMediaCacheDir() {
        String path = getRootPath() + "MediaCache/";
        FileUtils.createDirs(path);
        return path;
    }
    public static String getImgCacheDir() {
        String path = getRootPath() + "ImgCache/";
        FileUtils.createDirs(path);
        return path;
    }

    public static String getRecordCacheDir() {
        String path = getRootPath() + "RecordCache/";
        FileUtils.createDirs(path);
        return path;
    }

    public static String getRecordImgCacheDir() {
        String path = getRecordCacheDir() + "RecordImgCache/";
        FileUtils.createDirs(path);
        return path;
    }

    public static String getDownloadAppDir() {
        String path = getRootPath() + "DOWNLOAD_APP_PATH/";
        FileUtils.createDirs(path);
        return path;
    }

    /**
     * The file name is the current time in milliseconds, so two calls in the same millisecond
     * return the same path.
     */
    public static String createRecordImagePath() {
        return getRecordImgCacheDir() + System.currentTimeMillis() + ".jpg";
    }
    
    public static String getAvatarPath(){
    	return getImgCacheDir() + "avatar.jpg";
    }

    /**
     * Public, and it recomputes and overwrites the cached root each time it is called. getRootPath
     * calls it only while the cache is null.
     */
    public static String initRootPath() {
        rootPath = FileUtils.getDcimDir() + File.separator + "Belle/";
        FileUtils.createDirs(rootPath);
        return rootPath;
    }
}
