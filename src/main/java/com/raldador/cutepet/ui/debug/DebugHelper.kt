/*
 * Reads and writes the setup_debug_api boolean in Configs; when it is unset, it reads as false,
 * meaning release.
 */
package com.raldador.cutepet.ui.debug

import com.raldador.cutepet.utils.Configs

object DebugHelper {
    fun isDebug(): Boolean {
        return Configs.getInstance().decodeBool("setup_debug_api", false)
    }

    fun setIsDebug(isDebug: Boolean) {
        Configs.getInstance().encode("setup_debug_api", isDebug)
    }
}
