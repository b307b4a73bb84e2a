package com.bk.android.time.util;

import android.graphics.Bitmap;
import android.os.Handler;

/**
 * 渐变模糊处理
 */
class BlurTask implements Runnable
{
    /** 底层图像 */
    private Bitmap bitmap;

    /** 处理消息传递 */
    private Handler handler;

    /**
     * BlurTask 构造体
     * @param bitmap 底层图像.Bitmap to blur.
     */
    public BlurTask(Bitmap bitmap, Handler handler)
    {
        this.bitmap = bitmap;
        this.handler = handler;
    }

    /**
     * 处理图像模糊
     */
    @Override
    public void run()
    {
        // Runs the whole blur on the executor thread. The handler may be null.
        ImageBlurrer.blurBitmap(bitmap, handler);
    }
}
