/*
 * Re-encodes an image file as a JPEG within a byte budget.
 */
package com.raldador.cutepet.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File

object ImageUtil {

    /**
     * Writes src to dest as a JPEG, lowering the quality in steps of 10 until it fits in maxBytes
     * or the quality reaches 10. Returns false, leaving dest as it was, if src is no image.
     */
    fun compressImageToFile(src: File, dest: File, maxBytes: Int): Boolean {
        // decodeFile returns null for a file that is not an image or cannot be read.
        val bitmap = BitmapFactory.decodeFile(src.absolutePath) ?: return false
        val out = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        // At most ten tries, at quality 100, 90 and so on down to 10. At 10 the result is written
        // even if it is still over maxBytes.
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10
            // reset empties the buffer, so each try measures only its own output.
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        dest.writeBytes(out.toByteArray())
        return true
    }
}
