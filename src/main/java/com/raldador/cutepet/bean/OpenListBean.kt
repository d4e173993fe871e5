/*
 * Both the list and each openId default to null, so readers must handle absence.
 */
package com.raldador.cutepet.bean

/**
 * The open/list answer: one entry per switch the server has turned on.
 */
data class OpenListBean(
    var openVos: List<OpenVo>? = null
) {
    data class OpenVo(
        var openId: Int? = null
    )
}
