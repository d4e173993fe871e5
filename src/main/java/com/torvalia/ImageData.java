/*
 * Pairs a fixed format with a source that can read the image's bytes. bytes is a public field that
 * stays null until some caller stores what readBytes returned.
 */
package com.torvalia;

import java.io.IOException;

/**
 * An image's format and its bytes, read from dataSource when first needed.
 */
public final class ImageData {
    private final int format;
    public final DataSource dataSource;
    public byte[] bytes;

    public ImageData(int format, DataSource dataSource) {
        this.format = format;
        this.dataSource = dataSource;
    }

    public int getFormat() {
        return format;
    }

    public interface DataSource {
        /**
         * May throw IOException, which every caller has to handle.
         */
        byte[] readBytes() throws IOException;
    }
}
