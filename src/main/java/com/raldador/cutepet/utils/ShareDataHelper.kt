/*
 * Turns share-link parameters into a ShareData.
 */
package com.raldador.cutepet.utils

import com.raldador.cutepet.bean.ShareData
import java.util.HashMap

object ShareDataHelper {

    /**
     * Reads the invite carried by a share link (its link or install params): the parameters are
     * named like the ShareData fields. Null for no parameters.
     */
    fun parseShareData(params: HashMap<String, String>): ShareData? {
        // Any non-empty map gives a ShareData, even when none of the five keys is present; missing
        // keys become null.
        if (params.isEmpty()) {
            return null
        }
        // Keys are read exactly as spelled, including the lower-case "randomid".
        return ShareData(
            petId = params["petId"],
            head = params["head"],
            nickName = params["nickName"],
            randomid = params["randomid"],
            invitationType = params["invitationType"]
        )
    }
}
