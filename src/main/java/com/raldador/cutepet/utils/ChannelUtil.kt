/*
 * Stores and reads the channel name in Configs and compares it, ignoring case, against three store
 * names.
 */
package com.raldador.cutepet.utils

/**
 * The distribution channel, read from the APK by VasDolly at start and kept in Configs "channel".
 */
object ChannelUtil {

    /**
     * An APK without a channel stores "".
     */
    fun saveChannel(channel: String?) {
        Configs.getInstance().encode("channel", channel ?: "")
    }

    /**
     * Never null, since it goes into request headers.
     */
    fun getChannel(): String {
        // The ?: "" also covers a null from decodeString, so a channel that was never saved still
        // reads as "".
        return Configs.getInstance().decodeString("channel", "") ?: ""
    }

    /**
     * equals(..., true) ignores case, so "HUAWEI" matches too.
     */
    fun isHuawei(): Boolean = getChannel().equals("huawei", true)

    fun isViVO(): Boolean = getChannel().equals("vivo", true)

    fun isIqOO(): Boolean = getChannel().equals("iqoo", true)
}
