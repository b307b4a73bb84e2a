/*
 * Downloads a source's audio on its own thread and appends it to the source's local cache file,
 * resuming after the bytes already held. run checks the URL, resets the player's cache and deletes
 * the other files in the cache folder. It then opens a connection at startPosition plus the file
 * length and copies 50 KB blocks while sending progress to the player. stopDownload clears running
 * and closes the connection. isFinished, isCompleted and getCachedSize let ProgressMonitor poll
 * the outcome, and it starts a new downloader when one finishes without reaching end of stream.
 */
package com.bk.android.time.widget.media;

import android.net.Uri;

import com.bk.android.util.FileUtils;
import com.bk.android.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 音频缓冲下载线程
 */
class AudioCacheDownloader extends Thread {
    /** 播放源 */
    private PlaybackSource source;
    /** 缓冲开始位置 */
    private long startPosition;
    /** 是否正在缓冲 */
    private boolean running;
    /** 缓冲是否结束 */
    private boolean finished;
    /**
     * Set only when the read loop hit end of stream; finished also becomes true after an error or
     * a stop.
     */
    private boolean isCompleted;

    private int BUFFER_SIZE = 50 * 1024;

    /** 播放器 */
    final VideoPlayer player;

    /**
     * Kept as a field so stopDownload, called from another thread, can close it while run is
     * reading.
     */
    private StreamConnection connection;

    /** 构造方法 */
    public AudioCacheDownloader(VideoPlayer player, PlaybackSource source) {
        super();
        this.player = player;
        this.source = source;
        // Byte offset of the cache file's first byte in the whole stream, read once here, so a
        // later change to the source's offset does not affect this downloader.
        this.startPosition = source.getOffset();
        // Set here, not in run, so a stopDownload before the thread runs is kept.
        this.running = true;
        this.finished = false;
        isCompleted = false;
        setName("有声本地缓冲下载线程");
    }

    @Override
    public void run() {
        finished = false;
        InputStream is = null;
        FileOutputStream os = null;
        boolean bEOF = false;
        long contentLength = -1;
        try {
            Logger.info(
                    VideoPlayer.TAG,
                    "下载音频缓冲"
                            + "  --> "
                            + "下载地址="
                            + source.getUrl()
                            + " 下载开始点为"
                            + " ："
                            + startPosition);

            Uri uri = Uri.parse(source.getUrl());
            if (uri == null || uri.getHost() == null) {
                // Error code 5 marks a URL with no host; finished is set so pollers see this
                // thread as done.
                player.notifyError((byte) 5);
                finished = true;
                return;
            }
            player.resetCache(source);

            File localCacheFile = source.getFile();

            // Every file in the folder whose name differs from the cache file is deleted, leaving
            // only this source's partial file.
            File[] files = localCacheFile.getParentFile().listFiles(new CacheFileFilter(this, localCacheFile));
            if (files != null) {
                for (File file : files) {
                    FileUtils.delete(file);
                }
            }

            // Resume point: startPosition 128000 with 64000 bytes cached asks for the stream from
            // byte 192000.
            long position = startPosition + localCacheFile.length();
            //开始下载
            connection = StreamFactory.openConnection(
                    player.getContext(),
                    source.getUrl(), position);
            is = connection.getInputStream();
            contentLength = connection.getLength();
            // With no length from the connection, the rest of the known total is used: 1000000
            // minus 192000 gives 808000.
            if (contentLength == -1 || contentLength == 0) {
                contentLength = source.getTotalLength() - position;
            }
            if (contentLength > 0 && is != null) {
                Logger.info(VideoPlayer.TAG,
                        "下载音频缓冲" + " --> " + "开始下载文件" + "  -->"
                                + "下载开始点为" + " ：" + startPosition
                                + " 需要下载文件大小为：" + contentLength + " 文件总大小为："
                                + (startPosition + contentLength));
                if (running) {
                    // 输出目标文件
                    os = new FileOutputStream(localCacheFile, true);
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int currentLength = 0;
                    while (true) {
                        // Only a read of -1 counts as a full download; a stop or an exception
                        // leaves bEOF false and isCompleted false.
                        if (-1 == (currentLength = is.read(buffer))) {
                            bEOF = true;
                            break;
                        }
                        if (!running) {
                            break;
                        }
                        if (currentLength > 0) {
                            os.write(buffer, 0, currentLength);
                            // Fraction of the whole stream held: 128000 plus 115200 bytes in the
                            // file over 1000000 reports 0.2432.
                            player.notifyProgress(getCachedSize() * 1.0f
                                    / (contentLength + position));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error(VideoPlayer.TAG, "下载音频缓冲" + " --> "
                    + "出现异常");
            Logger.error(VideoPlayer.TAG, ex);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ex) {
                    Logger.error(VideoPlayer.TAG, ex);
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ex) {
                    Logger.error(VideoPlayer.TAG, ex);
                }
            }
        }
        Logger.info(VideoPlayer.TAG,
                "下载音频缓冲" + " --> " + "退出" + " 已下载文件大小："
                        + (getCachedSize()) + " 文件总大小为："
                        + (contentLength + startPosition));
        // Completion is recorded before finished is set, and both come after the streams are
        // closed.
        if (bEOF) {
            isCompleted = true;
        }
        finished = true;
        running = false;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * running is read by the loop after each read, so the loop ends after at most one more block.
     */
    public void stopDownload() {
        Logger.info(VideoPlayer.TAG, "停止 下载音频缓冲");
        running = false;
        if (connection != null) {
            connection.close();
        }
    }

    /**
     * 返回是否缓冲完毕
     *
     * @return true--缓冲完毕
     */
    public boolean isCompleted() {
        return isCompleted;
    }

    /**
     * 返回完成的缓冲大小（字节）
     */
    public long getCachedSize() {
        if (source == null || source.getFile() == null) {
            return 0;
        }
        // Stream position reached, not bytes in the file: the offset plus the cached file's
        // length.
        return startPosition + source.getFile().length();
    }
}
