/*
 * Splits its area between its first two children with a bar in between. onMeasure and onLayout
 * size and place the children from position, and onDraw paints the bar at the same offset. The
 * touch handlers move position during a drag that began on the bar. The orientation follows the
 * current shape, so a rotation keeps the same fraction, and only the end of a drag writes the
 * fraction back.
 */
package com.zenlanix.weatherstation.splitpane

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.PREF_SPLITTER_POSITION
import com.zenlanix.weatherstation.R

/**
 * Lays out its two children on either side of a splitter that can be dragged: one above the other
 * when the pane is taller than wide, else side by side. The splitter's position, a part of the
 * whole from 0 to 1, is kept in pref_splitter_position.
 */
class SplitPaneLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * 8 dp in pixels, for example 16 px at density 2.
     */
    private val splitterSize = (8 * resources.displayMetrics.density).toInt()
    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.colorSplitter) }
    private var dragging = false

    var position: Float = preferences.getFloat(PREF_SPLITTER_POSITION, 0.5f)
        private set

    private val vertical: Boolean
        get() = height >= width

    init {
        // A ViewGroup skips onDraw by default, so the bar would not be painted without this.
        setWillNotDraw(false)
    }

    /**
     * The offset of the bar from the top or left. Example: length 1000, bar 16 px and position 0.5
     * give 984 × 0.5 = 492, leaving 492 px for each child.
     */
    private fun splitterStart(length: Int) = ((length - splitterSize) * position).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The spec sizes are taken whatever their mode, so the pane fills all the space offered.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        val exactly = MeasureSpec.EXACTLY
        if (height >= width) {
            val first = splitterStart(height)
            measureSplit(MeasureSpec.makeMeasureSpec(width, exactly), MeasureSpec.makeMeasureSpec(first, exactly),
                MeasureSpec.makeMeasureSpec(width, exactly), MeasureSpec.makeMeasureSpec(height - first - splitterSize, exactly))
        } else {
            val first = splitterStart(width)
            measureSplit(MeasureSpec.makeMeasureSpec(first, exactly), MeasureSpec.makeMeasureSpec(height, exactly),
                MeasureSpec.makeMeasureSpec(width - first - splitterSize, exactly), MeasureSpec.makeMeasureSpec(height, exactly))
        }
    }

    private fun measureSplit(w1: Int, h1: Int, w2: Int, h2: Int) {
        // Children past the second are neither measured nor laid out.
        getChildAt(0)?.measure(w1, h1)
        getChildAt(1)?.measure(w2, h2)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val first = getChildAt(0) ?: return
        first.layout(0, 0, first.measuredWidth, first.measuredHeight)
        val second = getChildAt(1) ?: return
        if (vertical) {
            val top = first.measuredHeight + splitterSize
            second.layout(0, top, second.measuredWidth, top + second.measuredHeight)
        } else {
            val left = first.measuredWidth + splitterSize
            second.layout(left, 0, left + second.measuredWidth, second.measuredHeight)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (vertical) {
            val top = splitterStart(height).toFloat()
            canvas.drawRect(0f, top, width.toFloat(), top + splitterSize, paint)
        } else {
            val left = splitterStart(width).toFloat()
            canvas.drawRect(left, 0f, left + splitterSize, height.toFloat(), paint)
        }
    }

    private fun onSplitter(event: MotionEvent): Boolean {
        val coordinate = if (vertical) event.y else event.x
        val start = splitterStart(if (vertical) height else width)
        // The hit band reaches one bar's size before the bar and one after it. Example: start 492
        // and bar 16 give 476 to 524.
        return coordinate >= start - splitterSize && coordinate <= start + 2 * splitterSize
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Deciding only on ACTION_DOWN leaves a gesture that starts on a child with that
            // child, and takes one that starts on the bar away from the children.
            dragging = onSplitter(event)
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> dragging = onSplitter(event)
            MotionEvent.ACTION_MOVE -> if (dragging) {
                val length = (if (vertical) height else width) - splitterSize
                // The finger is taken as the bar's centre. Example: y 500, bar 16 and height 1000
                // give (500 − 8) / 984 = 0.5; coerceIn keeps the bar inside the pane.
                position = (((if (vertical) event.y else event.x) - splitterSize / 2) / length).coerceIn(0f, 1f)
                requestLayout()
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                // Saved once per drag, not on every move.
                preferences.edit().putFloat(PREF_SPLITTER_POSITION, position).apply()
            }
        }
        // Returning false for a down off the bar lets other views handle the gesture and keeps its
        // later events away from this view.
        return dragging
    }
}
