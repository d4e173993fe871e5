/*
 * Pairs two nullable strings, headBig and headSmall.
 */
package com.raldador.cutepet.bean.resp

data class UploadHeadResp(
    var headBig: String?,
    var headSmall: String?
)
