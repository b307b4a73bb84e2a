/*
 * Background thread that runs one image compression job on ImageCompressService, but only when the
 * intent carries the start action; any other action is ignored.
 */
package com.bk.android.time.util;

import android.content.Intent;

import com.bk.android.util.Logger;

class CompressServiceStarter extends Thread {

    final ImageCompressService service;
    final Intent intent;

    CompressServiceStarter(ImageCompressService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            Logger.info("ImageCompressService", "onBind");
            if ("ACTION_COMPRESS_IMAGE_START_IMAGE_COMPRESS_SERVICE".equals(intent.getAction())) {
                service.compressImage(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
