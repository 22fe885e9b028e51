// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry):
// a line chart that draws its data sets over a plot with left-axis and x-axis labels: the line
// (straight or a smooth curve), the fill under it, the point circles and the value labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private LineData data;
    private boolean touchEnabled = true;
    private boolean drawGridBackground;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        text.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTouchEnabled(boolean enabled) { this.touchEnabled = enabled; }
    public void setDrawGridBackground(boolean draw) { this.drawGridBackground = draw; invalidate(); }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        float minY = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : 0f;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                if (!axisLeft.isAxisMinCustom()) {
                    minY = Math.min(minY, e.getY());
                }
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (maxX < minX) {
            return;
        }
        if (maxY <= minY) {
            maxY = minY + 1f;
        }
        maxY += (maxY - minY) * 0.1f;
        float textH = text.getFontSpacing();
        float left = getPaddingLeft() + 4 * density;
        if (axisLeft.isEnabled()) {
            left += Math.max(text.measureText(axisLeft.label(maxY)), text.measureText(axisLeft.label(minY))) + 4 * density;
        }
        float right = getWidth() - getPaddingRight() - 8 * density;
        float top = getPaddingTop() + textH;
        float bottom = getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? textH + 4 * density : 4 * density);
        if (right <= left || bottom <= top) {
            return;
        }
        float spanX = maxX > minX ? maxX - minX : 1f;
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(0xFFDDDDDD);
        // Left axis: its label count of labels, evenly from min to max, each with a grid line.
        if (axisLeft.isEnabled()) {
            text.setColor(axisLeft.getTextColor());
            text.setTextAlign(Paint.Align.RIGHT);
            int n = axisLeft.getLabelCount() - 1;
            for (int i = 0; i <= n; i++) {
                float v = minY + (maxY - minY) * i / n;
                float y = bottom - (bottom - top) * i / n;
                if (axisLeft.isDrawGridLinesEnabled()) {
                    canvas.drawLine(left, y, right, y, paint);
                }
                canvas.drawText(axisLeft.label(v), left - 4 * density, y + textH / 3f, text);
            }
        }
        // X axis: with forced labels exactly its label count, evenly from min to max; otherwise a
        // label under every whole x value. Each has a grid line.
        if (xAxis.isEnabled()) {
            text.setColor(xAxis.getTextColor());
            text.setTextAlign(Paint.Align.CENTER);
            boolean forced = xAxis.isForceLabelsEnabled();
            int n = forced ? xAxis.getLabelCount() - 1 : (int) Math.floor(maxX) - (int) Math.ceil(minX);
            for (int i = 0; i <= n; i++) {
                float x = forced ? minX + (maxX - minX) * i / n : (float) Math.ceil(minX) + i;
                float px = left + (right - left) * (x - minX) / spanX;
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(px, top, px, bottom, paint);
                }
                canvas.drawText(xAxis.label(x), px, bottom + textH, text);
            }
        }
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> es = set.getEntries();
            if (es.isEmpty()) {
                continue;
            }
            float[] px = new float[es.size()];
            float[] py = new float[es.size()];
            for (int i = 0; i < es.size(); i++) {
                px[i] = left + (right - left) * (es.get(i).getX() - minX) / spanX;
                py[i] = bottom - (bottom - top) * (es.get(i).getY() - minY) / (maxY - minY);
            }
            path.reset();
            path.moveTo(px[0], py[0]);
            boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
            float k = set.getCubicIntensity();
            for (int i = 1; i < px.length; i++) {
                if (cubic) {
                    int p = Math.max(0, i - 2);
                    int n = Math.min(px.length - 1, i + 1);
                    float c1x = px[i - 1] + (px[i] - px[p]) * k;
                    float c1y = py[i - 1] + (py[i] - py[p]) * k;
                    float c2x = px[i] - (px[n] - px[i - 1]) * k;
                    float c2y = py[i] - (py[n] - py[i - 1]) * k;
                    path.cubicTo(c1x, c1y, c2x, c2y, px[i], py[i]);
                } else {
                    path.lineTo(px[i], py[i]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(px[px.length - 1], bottom);
                fill.lineTo(px[0], bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                for (int i = 0; i < px.length; i++) {
                    canvas.drawCircle(px[i], py[i], set.getCircleRadius() * density, paint);
                }
            }
            if (data.isDrawValuesEnabled()) {
                text.setColor(set.getColor());
                text.setTextAlign(Paint.Align.CENTER);
                float old = text.getTextSize();
                text.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity);
                for (int i = 0; i < px.length; i++) {
                    float v = es.get(i).getY();
                    String label = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(v) : String.valueOf(v);
                    canvas.drawText(label, px[i], py[i] - set.getCircleRadius() * density - 2 * density, text);
                }
                text.setTextSize(old);
            }
        }
    }
}
