/*
 * Blurs a bitmap on a shared thread pool and sends the result to a Handler as a BitmapDrawable.
 * blurBitmap reads the ARGB pixels and runs ITERATIONS rounds of two box-blur passes. Each pass
 * averages along rows and writes its output transposed, so the second pass, given swapped width
 * and height, averages the original columns and transposes back. A pair of triangle passes
 * follows, weighting neighbours by the fractional part of the radius. The result is written into a
 * new ARGB_8888 bitmap; the input bitmap's pixels are only read.
 */
package com.bk.android.time.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 渐图像模糊处理
 */
public class ImageBlurrer
{
    /**
     * 线程数相对CPU核数的倍数
     */
    private static int THREAD_MULTIPLIER = 2;

    /**
     * 横向扩散的规模
     */
    private static float HORIZONTAL_MAGNITUDE = 3f;

    /**
     * 纵向扩散的大小
     */
    private static float VERTICAL_MAGNITUDE = 3f;

    /**
     * 扩散迭代的次数
     */
    private static int ITERATIONS = 5;

    /**
     * Pins x to the range [a, b]. For example, clamp(-2, 0, 9) = 0 and clamp(12, 0, 9) = 9.
     */
    public static int clamp(int x, int a, int b)
    {
        return (x < a) ? a : (x > b) ? b : x;
    }

    /**
     * Created on first use by getExecutor and then shared by every blur.
     */
    private static ExecutorService executor;

    /**
     * Initializes an Executor for multi-threaded processing.
     * 初始化线程池
     * @return ExecutorService 线程池
     */
    private static ExecutorService getExecutor()
    {
        if (executor == null)
        {
            // Pool size is cores times THREAD_MULTIPLIER; for example, 4 cores give 8 threads.
            executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * THREAD_MULTIPLIER);
        }

        return executor;
    }

    /**
     * Initiates an asynchronous blur, which will notify the handler of completion. 异步进行渐图像模糊处理.
     * 
     * @param bitmap
     *            The bitmap to blur. 要模糊的图片.
     */
    public static void blurAsync(Bitmap bitmap, Handler handler)
    {
        // Returns at once; the blur runs on a pool thread and its result reaches the handler as a
        // message.
        getExecutor().submit(new BlurTask(bitmap, handler));
    }

    /**
     * 一次模糊处理,结果按转置方式写入dest
     * @param src
     *            每个像素的ARGB值的Array
     * @param dest
     *            模糊处理后的图片
     * @param width
     *            图片宽度
     * @param height
     *            图片高度
     * @param radius
     *            模糊半径
     */
    private static void boxBlurPass(int[] src, int[] dest, int width, int height, float radius)
    {
        int widthMinus1 = width - 1;
        int r = (int) radius;
        // Window width in pixels. Radius 3 gives 7.
        int tableSize = 2 * r + 1;
        // Lookup table from a channel sum to its average. Sums range from 0 to 255 * tableSize, so
        // divide[700] = 700 / 7 = 100 when tableSize is 7.
        int divide[] = new int[256 * tableSize];

        for (int i = 0; i < 256 * tableSize; i++)
            divide[i] = i / tableSize;

        int inIndex = 0;

        for (int y = 0; y < height; y++)
        {
            int outIndex = y;
            int ta = 0, tr = 0, tg = 0, tb = 0;

            // Prime the window centred on x = 0, repeating the edge pixel for positions left of
            // the row. With r = 3, pixel 0 is counted 4 times and pixels 1 to 3 once each.
            for (int i = -r; i <= r; i++)
            {
                int rgb = src[inIndex + clamp(i, 0, widthMinus1)];
                ta += (rgb >> 24) & 0xff;
                tr += (rgb >> 16) & 0xff;
                tg += (rgb >> 8) & 0xff;
                tb += rgb & 0xff;
            }

            for (int x = 0; x < width; x++)
            {

                // Transposed write: outIndex starts at y and steps by height, so pixel (x, y)
                // lands at dest[x * height + y].
                dest[outIndex] = (divide[ta] << 24) | (divide[tr] << 16) | (divide[tg] << 8) | divide[tb];

                // Slide the window one step: add the pixel entering on the right (x + r + 1) and
                // drop the one leaving on the left (x - r). Both are clamped to the row ends, so
                // the sum always covers tableSize samples.
                int i1 = x + r + 1;
                if (i1 > widthMinus1) 
                	i1 = widthMinus1;
                int i2 = x - r;
                if (i2 < 0) 
                	i2 = 0;
                int rgb1 = src[inIndex + i1];
                int rgb2 = src[inIndex + i2];

                ta += ((rgb1 >> 24) & 0xff) - ((rgb2 >> 24) & 0xff);
                // Masking before subtracting leaves a signed multiple of 65536, which the
                // arithmetic shift turns into the exact signed change in the channel.
                tr += ((rgb1 & 0xff0000) - (rgb2 & 0xff0000)) >> 16;
                tg += ((rgb1 & 0xff00) - (rgb2 & 0xff00)) >> 8;
                tb += (rgb1 & 0xff) - (rgb2 & 0xff);
                outIndex += height;
            }
            inIndex += width;
        }
    }

    /**
     * 按半径的小数部分对相邻像素加权的一次模糊处理,结果按转置方式写入dest
     * @param src
     *            每个像素的ARGB值的Array
     * @param dest
     *            模糊处理后的图片
     * @param width
     *            图片的宽度
     * @param height
     *            图片的高度
     * @param radius
     *            扩散尺寸大小
     */
    private static void triangleBlurPass(int[] src, int[] dest, int width, int height, float radius)
    {
        // With the 3f radius used here, r is 3 and frac is 0, so denom is 1 and every pixel comes
        // out unchanged; the pass then only transposes.
        int r = (int) radius;

        float frac = radius - r;

        // Neighbours weigh frac and the centre weighs 1, normalised by 1 / (2 * frac + 1). For
        // radius 3.5, neighbours 100 and 200 with centre 150 give (300 * 0.5 + 150) * 0.5 = 150.
        float denom = 1.0f / (2 * frac + 1);

        int inIndex = 0;

        for (int y = 0; y < height; y++)
        {
            int outIndex = y;

            // The first and last pixels of each row lack one neighbour and are copied unweighted,
            // still in transposed position.
            dest[outIndex] = src[inIndex];
            outIndex += height;

            for (int x = 1; x < width - 1; x++)
            {
                int i = inIndex + x;
                int rgb1 = src[i - 1];
                int rgb2 = src[i];
                int rgb3 = src[i + 1];

                int a1 = (rgb1 >> 24) & 0xff;
                int r1 = (rgb1 >> 16) & 0xff;
                int g1 = (rgb1 >> 8) & 0xff;
                int b1 = rgb1 & 0xff;
                int a2 = (rgb2 >> 24) & 0xff;
                int r2 = (rgb2 >> 16) & 0xff;
                int g2 = (rgb2 >> 8) & 0xff;
                int b2 = rgb2 & 0xff;
                int a3 = (rgb3 >> 24) & 0xff;
                int r3 = (rgb3 >> 16) & 0xff;
                int g3 = (rgb3 >> 8) & 0xff;
                int b3 = rgb3 & 0xff;

                int ta = (int) ((a1 + a3) * frac) + a2;
                int tr = (int) ((r1 + r3) * frac) + r2;
                int tg = (int) ((g1 + g3) * frac) + g2;
                int tb = (int) ((b1 + b3) * frac) + b2;

                ta = (int) (ta * denom);
                tr = (int) (tr * denom);
                tg = (int) (tg * denom);
                tb = (int) (tb * denom);

                dest[outIndex] = (ta << 24) | (tr << 16) | (tg << 8) | tb;
                outIndex += height;
            }

            dest[outIndex] = src[inIndex + width - 1];

            inIndex += width;
        }

    }

    /**
     * 模糊图片,并将结果以BitmapDrawable发送给handler
     * @param bitmap 需要模糊的图片
     * @param handler 接收结果,可为null
     */
    static void blurBitmap(Bitmap bitmap, Handler handler)
    {
        // Argb data 参数数据
        int[] inPixels;
        int[] outPixels;
        int width;
        int height;

        // get image size 
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        int size = width * height;

        inPixels = new int[size];
        outPixels = new int[size];

        // A separate output bitmap, so the source bitmap keeps its pixels.
        Bitmap bitmapOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // get image pixels 图像像素
        bitmap.getPixels(inPixels, 0, width, 0, 0, width, height);

        // process 模糊处理函数
        for (int i = 0; i < ITERATIONS; i++)
        {
            // The horizontal pass goes into outPixels transposed, and the vertical pass, with
            // dimensions swapped, goes back into inPixels in the original orientation. After each
            // iteration the current image is in inPixels.
            boxBlurPass(inPixels, outPixels, width, height, HORIZONTAL_MAGNITUDE);
            boxBlurPass(outPixels, inPixels, height, width, VERTICAL_MAGNITUDE);
        }

        // Same ping-pong order, so the final image again ends up in inPixels, which is what gets
        // copied out.
        triangleBlurPass(inPixels, outPixels, width, height, HORIZONTAL_MAGNITUDE);
        triangleBlurPass(outPixels, inPixels, height, width, VERTICAL_MAGNITUDE);

        // output image
        bitmapOut.setPixels(inPixels, 0, width, 0, 0, width, height);

        // 输出到handler进行处理
        if (handler != null)
        {
            BitmapDrawable drawable = new BitmapDrawable(bitmapOut);
            // Only obj is set; what and the args keep their default 0, so the handler gets the
            // drawable from obj.
            Message message = new Message();
            message.obj = drawable;

            handler.sendMessage(message);
        }
    }
}
