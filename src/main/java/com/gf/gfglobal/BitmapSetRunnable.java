/*
 * Sets a decoded bitmap on TestActivity's image view. CaptchaCallback posts it to the UI thread
 * because views may only be changed there.
 */
package com.gf.gfglobal;

import android.graphics.Bitmap;

class BitmapSetRunnable implements Runnable {
        final CaptchaCallback owner;
        final Bitmap bitmap;

        BitmapSetRunnable(CaptchaCallback owner, Bitmap bitmap) {
            this.owner = owner;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            owner.activity.imageView.setImageBitmap(bitmap);
        }
    }
