/*
 * Clickable span that styles its text with a fixed colour, underline and bold flags, and an
 * optional size in dp. Its onClick is empty, and the class is open so onClick can be overridden.
 */
package com.raldador.cutepet.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.raldador.cutepet.utils.Utils

open class MyClickSpan(
    private val color: Int,
    private val isUnderline: Boolean,
    private val isBold: Boolean = true,
    private val textSize: Float? = null
) : ClickableSpan() {

    override fun onClick(widget: View) {}

    override fun updateDrawState(ds: TextPaint) {
        // color is applied as the paint colour value itself.
        ds.color = color
        if (textSize != null) {
            // The size is converted from dp to pixels, so 14f becomes 14 times the density; a null
            // size keeps the paint's own size.
            ds.textSize = Utils.dp2px(textSize).toFloat()
        }
        ds.isUnderlineText = isUnderline
        ds.isFakeBoldText = isBold
    }

}
