/*
 * Draws its text twice on every frame: first as an outline, using strokeColor and strokeWidth, and
 * then filled in the text color the view had when it was built, so the fill covers the inner half
 * of the stroke. Both stroke settings are read from styled attributes at inflation, and each later
 * assignment redraws the view.
 */
package ru.quavilio.hag_selbezo.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import attrs.StrokedTextAttrs

class OutlineTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    val originalTextColor: Int = currentTextColor

    var strokeWidth: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var strokeColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        attrs?.let {
            // Index 0 of STROKED_TEXT_VIEW is the stroke color, which defaults to the current text
            // color. Index 1 is the width, which defaults to 0 and draws no outline.
            val a = context.obtainStyledAttributes(it, StrokedTextAttrs.STROKED_TEXT_VIEW)
            strokeColor = a.getColor(
                0,
                currentTextColor
            )
            strokeWidth = a.getFloat(1, 0f)
            a.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val paint = paint
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        setTextColor(strokeColor)
        super.onDraw(canvas)

        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
        setTextColor(originalTextColor)
        super.onDraw(canvas)

    }
}
