/*
 * Immutable once built. The image is reached through getImage, while width and height are public
 * finals, and nothing checks the sizes or a null image.
 */
package com.torvalia;

/**
 * An image to decode at a target size in pixels.
 */
public final class DecodeRequest {
    public final int width;
    public final int height;
    private final ImageData image;

    public DecodeRequest(ImageData image, int width, int height) {
        this.image = image;
        this.width = width;
        this.height = height;
    }

    public ImageData getImage() {
        return image;
    }
}
