/*
 * Resolves a Uri to a filesystem path and creates fresh files in the app's cache directory.
 */
package com.raldador.cutepet.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object FileUtil {

    /**
     * The file path behind uri: the path of a file:// uri, or the DATA column of a content:// one.
     * Null when it has none.
     */
    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        return when (uri.scheme) {
            // A uri with no scheme is treated as a plain path.
            null, ContentResolver.SCHEME_FILE -> uri.path
            ContentResolver.SCHEME_CONTENT -> {
                // Only the DATA column is queried, and use closes the cursor. A null cursor yields
                // null.
                context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                    ?.use { cursor ->
                        val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                        // The index is negative when the provider has no DATA column. An empty
                        // cursor also yields null.
                        if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
                    }
            }
            else -> null
        }
    }

    /**
     * Creates an empty file fileName in the app's cache directory, replacing an old one. Null
     * without a context or when the file cannot be made.
     */
    fun createCacheFile(context: Context?, fileName: String): File? {
        context ?: return null
        return try {
            val file = File(context.cacheDir, fileName)
            // The old file is deleted first because createNewFile returns false for a file that
            // already exists.
            if (file.exists()) {
                file.delete()
            }
            // A false result from createNewFile, for example when the delete did not happen, or an
            // IO error both give null.
            if (file.createNewFile()) file else null
        } catch (e: Exception) {
            null
        }
    }
}
