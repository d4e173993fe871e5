/*
 * Plain data holder of eight nullable fields; shutUp is typed Any and accepts a value of any type.
 */
package com.raldador.cutepet.bean

data class Common(var adNumber: Int?, var interactUpdateDt: Int?,
                  var loginTimes: Int?, var lotteryNumber: Int?, var maxMessageId: Long?,
                  var refreshAccount: Long?, var shutUp: Any?, var sysDt: Long?)
