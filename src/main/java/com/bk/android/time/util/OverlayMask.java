/*
 * Shows a translucent dark full-screen overlay above other windows, kept visible only while this
 * app is in the foreground. setMaskVisible records the wanted state and adds or removes the view.
 * On first use, initMask builds the view and window parameters and starts a one-second timer. Each
 * tick of that timer runs ForegroundCheckTask, which calls onForegroundChanged, which in turn
 * toggles visibility on the UI thread. maskView is shared with the show and hide runnables.
 */
package com.bk.android.time.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bk.android.time.app.App;

import java.util.Timer;
import java.util.TimerTask;

public class OverlayMask {
    /**
     * Null until the first setMaskVisible call; onForegroundChanged relies on maskShown being
     * false before then.
     */
    static View maskView;
    private static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;
    /**
     * Holds the wanted state, not the actual one; the timer checks it on every tick.
     */
    private static boolean maskShown;
    /**
     * Started once in initMask and never cancelled here, so ticks continue after the mask is
     * turned off and simply return early.
     */
    private static Timer timer = new Timer();
    private static TimerTask timerTask= new ForegroundCheckTask();

    public static void onForegroundChanged(boolean foreground) {
        if(!maskShown) {
            return;
        }

        // Visibility is changed only when it differs, so a runnable is not posted every second.
        if(!foreground) {
            if(maskView.isShown()) {
                App.runOnUiThread(new HideMaskRunnable());
            }
        }else{
            if(!maskView.isShown()) {
                App.runOnUiThread(new ShowMaskRunnable());
            }
        }
    }

    private static void initMask() {
        // windowManager doubles as the initialized flag, so the timer is scheduled only once;
        // scheduling the same TimerTask a second time would throw IllegalStateException.
        if(windowManager != null) {
            return;
        }

        // The first check runs one second after init, then once every second.
        timer.scheduleAtFixedRate(timerTask, 1000, 1000);
    	layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // These flags make the overlay ignore touches and focus, so input passes through to the
        // windows below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;

        Context context = App.getInstance();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        maskView = new View(context);
        // Black at alpha 0x66, which is about 40% opacity.
        maskView.setBackgroundColor(Color.parseColor("#66000000"));
    }

    public static void setMaskVisible(boolean visible) {
        maskShown = visible;
        initMask();
        if(maskShown) {
            // Visibility is reset here because the timer may have hidden the view while the app
            // was in the background.
            maskView.setVisibility(View.VISIBLE);
            if(maskView.getParent() == null) {
                windowManager.addView(maskView, layoutParams);
            }
        }else{
            // Turning the mask off removes the view from the window instead of hiding it. The
            // getParent checks prevent adding the view twice or removing one that is not attached.
            if(maskView.getParent() != null) {
                windowManager.removeView(maskView);
            }
        }
    }
}
