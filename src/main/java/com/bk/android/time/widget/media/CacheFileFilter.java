package com.bk.android.time.widget.media;

import java.io.File;
import java.io.FileFilter;

/**
 * Filter that AudioCacheDownloader passes to listFiles on the cache file's folder; every accepted
 * entry (each file but the cache file itself, left from other offsets) is deleted there.
 */
class CacheFileFilter implements FileFilter {
    final AudioCacheDownloader downloader;
    final File file;

    CacheFileFilter(AudioCacheDownloader downloader, File file) {
        this.downloader = downloader;
        this.file = file;
    }

    @Override
    public boolean accept(File pathname) {
        return !file.getName().equals(pathname.getName());
    }
}
