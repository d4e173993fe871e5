/*
 * Three helpers built on Glide and Canvas. loadCircle fills a view asynchronously, while
 * loadDrawableSuspend blocks an IO thread until it has a Bitmap. Both loaders crop with
 * CropCircleWithBorderTransformation, converting the border width from dp to pixels. textToImage
 * draws text directly without Glide.
 */
package com.raldador.cutepet.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.raldador.cutepet.R
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil

/**
 * Image loading through Glide: round heads with a border, bitmaps for widgets, and text drawn as a
 * bitmap.
 */
object BitmapUtil {

    /**
     * The picture shown while a head loads, and when it has none or fails.
     */
    val defHead: Int
        get() = R.drawable.icon_default_head

    /**
     * borderWidth is in dp. A missing or failing url shows defaultRes, cropped round like the head.
     */
    fun loadCircle(
        activity: Activity,
        url: String?,
        listener: RequestListener<Drawable>? = null,
        borderWidth: Float,
        borderColor: String,
        imageView: ImageView,
        defaultRes: Int = defHead
    ) {
        // parseColor throws IllegalArgumentException for an unreadable colour string, before any
        // load starts.
        val circle = CropCircleWithBorderTransformation(Utils.dp2px(borderWidth), Color.parseColor(borderColor))
        Glide.with(activity)
            .load(url)
            .transform(circle)
            .error(Glide.with(activity).load(defaultRes).transform(circle))
            .listener(listener)
            .into(imageView)
    }

    /**
     * Loads url at width x height off the main thread. With a borderColor the picture is cropped
     * round with a border of borderWidth dp. If the load fails, defaultRes is loaded the same way;
     * without one the failure is thrown.
     */
    suspend fun loadDrawableSuspend(
        context: Context,
        url: String?,
        width: Int,
        height: Int,
        borderWidth: Float = 0f,
        borderColor: String? = null,
        defaultRes: Int? = null
    ): Bitmap? = withContext(Dispatchers.IO) {
        // Without borderColor there is no crop, and borderWidth goes unused.
        val circle = borderColor?.let {
            CropCircleWithBorderTransformation(Utils.dp2px(borderWidth), Color.parseColor(it))
        }
        // One lambda serves both the url and the fallback, so both get the same size and crop.
        val load = { model: Any? ->
            var request = Glide.with(context).asBitmap().load(model)
            if (circle != null) {
                request = request.transform(circle)
            }
            request.submit(width, height).get()
        }
        // submit().get() blocks this IO thread until Glide finishes and throws when the load
        // fails, which is what lets the catch try defaultRes. If the fallback also fails, that
        // exception leaves the function.
        try {
            load(url)
        } catch (e: Exception) {
            if (defaultRes == null) throw e
            load(defaultRes)
        }
    }

    /**
     * Draws text in one line with the font file fontAsset from the assets, textSize in sp, on a
     * transparent bitmap just large enough for it.
     */
    fun textToImage(context: Context, text: String, textSize: Float, colorStr: String, fontAsset: String): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.typeface = Typeface.createFromAsset(context.assets, fontAsset)
        // Converts sp to pixels through the display metrics, so the bitmap follows the user's font
        // scale.
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.resources.displayMetrics)
        paint.color = Color.parseColor(colorStr)
        val metrics = paint.fontMetrics
        // The measured advance is rounded up. coerceAtLeast(1) keeps createBitmap from throwing on
        // empty text, which measures 0.
        val width = ceil(paint.measureText(text).toDouble()).toInt().coerceAtLeast(1)
        // Spans from ascent (negative) to descent. For example, ascent -30 and descent 8 give 38
        // px.
        val height = ceil((metrics.descent - metrics.ascent).toDouble()).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The baseline sits at -ascent, so the top of the font's ascent is at y 0.
        Canvas(bitmap).drawText(text, 0f, -metrics.ascent, paint)
        return bitmap
    }
}
