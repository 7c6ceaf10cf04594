/*
 * Defines a single-method contract that takes a bitmap and returns a processed bitmap.
 */
package com.calrelix.theme;

import android.graphics.Bitmap;

public interface ImageProcessor {
    Bitmap processImage(Bitmap bitmap);
}
