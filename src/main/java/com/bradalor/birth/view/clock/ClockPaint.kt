package com.bradalor.birth.view.clock

import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

/**
 * Paints and sizes of a drawn clock face: the dial, the centre dot and the hour and minute hands.
 * The view sets the lengths from its size; a hand's tail behind the centre is pointRate / 2 of its
 * length, the same pivot the hand pictures use.
 */
class ClockPaint {

    var hourLength = 0
    var minuteLength = 0
    var secondLength = 0
    var degreeLength = 0
    var radius = 3f
    var pointRate = 0.4f
    var dialRect = RectF()

    val hourOffsetLen: Int get() = (hourLength * pointRate / 2).toInt()
    val minuteOffsetLen: Int get() = (minuteLength * pointRate / 2).toInt()

    val dialPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF111111.toInt() }
    val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    val picPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    val hourPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 8f
        strokeCap = Paint.Cap.ROUND
    }
    val minutePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 4f
        strokeCap = Paint.Cap.ROUND
    }

    fun setDialColor(color: Int) {
        dialPaint.color = color
    }

    fun setCircleColor(color: Int) {
        circlePaint.color = color
    }

    fun setHourPaintColor(color: Int) {
        hourPaint.color = color
    }

    fun setMinutePaintColor(color: Int) {
        minutePaint.color = color
    }
}
