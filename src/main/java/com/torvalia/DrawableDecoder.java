/*
 * Decodes an image's bytes into a Drawable with ImageDecoder, resized through ResizeListener to
 * the request's width and height, and returns null in every other case. Callers use the shared
 * INSTANCE.
 */
package com.torvalia;

import android.graphics.ImageDecoder;
import android.os.Build;

import java.nio.ByteBuffer;

public final class DrawableDecoder implements Decoder {
    public static final DrawableDecoder INSTANCE = new DrawableDecoder();

    @Override
    public final Object decode(DecodeRequest request) {
        try {
            // Decodes only on API 28 or newer, where ImageDecoder exists, and only images whose
            // format code is 14.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && request.getImage().getFormat() == 14) {
                int width = request.width;
                int height = request.height;
                ImageData image = request.getImage();
                // load the image bytes lazily
                if (image.bytes == null) {
                    // The bytes are cached on the ImageData, so a later decode of the same image
                    // skips readBytes.
                    image.bytes = image.dataSource.readBytes();
                }
                ImageDecoder.Source source = ImageDecoder.createSource(ByteBuffer.wrap(image.bytes));
                try {
                    // Any decode failure, including an Error thrown by ImageDecoder, returns null
                    // instead of propagating.
                    return ImageDecoder.decodeDrawable(source, new ResizeListener(width, height));
                } catch (Throwable throwable) {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
