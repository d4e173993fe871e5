/*
 * Reads network facts for the device: the Wi-Fi hardware address, the operator name and the kind
 * of active network.
 */
package com.raldador.cutepet.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import java.net.NetworkInterface

object NetUtil {

    /**
     * The Wi-Fi interface's hardware address as "aa:bb:cc:dd:ee:ff"; "" if there is none.
     */
    @JvmStatic
    fun getMacAddress(): String {
        return try {
            // Only the interface named wlan0 is checked. A null list, a missing interface or any
            // exception all give "".
            val wlan = NetworkInterface.getNetworkInterfaces()?.toList()
                ?.firstOrNull { it.name.equals("wlan0", true) }
            // Each byte prints as two lower-case hex digits, for example 0x0A as "0a".
            wlan?.hardwareAddress?.joinToString(":") { String.format("%02x", it) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The name of the mobile network's operator; "" without a SIM.
     */
    @JvmStatic
    fun getCellularOperatorName(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return manager?.networkOperatorName ?: ""
    }

    /**
     * The active network: 0 none, 1 Wi-Fi, 2 mobile, 3 any other transport.
     */
    @JvmStatic
    fun getNetworkState(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return 0
        // No active network, or no capabilities for it, counts as 0.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return 0
        return when {
            // Wi-Fi is checked first, so a network reporting both transports counts as 1.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 2
            else -> 3
        }
    }
}
