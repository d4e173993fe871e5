/*
 * ImageDecoder calls onHeaderDecoded after reading the header and before decoding pixels, which is
 * the point where a target size can be set.
 */
package com.torvalia;

import android.graphics.ImageDecoder;

/**
 * Decodes an image at the given size; a size of 0 or less keeps the image's own.
 */
public final class ResizeListener implements ImageDecoder.OnHeaderDecodedListener {
    private final int width;
    private final int height;

    public ResizeListener(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // Both sides must be positive, so (300, 0) keeps the original size. setTargetSize scales
        // to exactly these sides, so a different aspect ratio stretches the image.
        if (width > 0 && height > 0) {
            decoder.setTargetSize(width, height);
        }
    }
}
