/*
 * Pairs an optional Common value with optional text.
 */
package com.raldador.cutepet.bean

data class FeedbackEntity(

        var common: Common?,
        var text: String?
)
