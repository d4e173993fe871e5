/*
 * Provides the app's single MMKV store and one image-url rule.
 */
package com.raldador.cutepet.utils

import com.tencent.mmkv.MMKV

/**
 * The app's key-value store: the default MMKV. MyApplication calls MMKV.initialize before the
 * first use.
 */
object Configs {

    /**
     * The same store as getInstance(), for callers that read it as a property.
     */
    @get:JvmName("instance")
    val instance: MMKV
        get() = getInstance()

    fun getInstance(): MMKV {
        // defaultMMKV is fetched on each call rather than held in a field.
        return MMKV.defaultMMKV()
    }

    /**
     * The server sends image addresses as full URLs; a blank one gives null, so image loaders fall
     * back to their default picture.
     */
    fun getImgUrl(path: String?): String? {
        // A whitespace-only path also counts as blank.
        return if (path.isNullOrBlank()) null else path
    }
}
