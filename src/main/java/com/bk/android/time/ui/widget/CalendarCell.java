package com.bk.android.time.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * One cell of a CalendarGridView, at x, y in the grid: draws its item's label centred in a
 * cellSize square, on a filled circle when selected and inside a ring when marked. A disabled
 * item's label is grey.
 */
class CalendarCell implements ItemChangeListener {
    private static final int MARK_COLOR = 0xffff6f91;

    final CalendarGridView gridView;
    CalendarItem<?> item;
    int x;
    int y;

    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    CalendarCell(CalendarGridView gridView) {
        this.gridView = gridView;
        markPaint.setColor(MARK_COLOR);
        markPaint.setStrokeWidth(2);
    }

    void drawCell(Canvas canvas) {
        if (item == null) {
            return;
        }
        float center = gridView.cellSize / 2f;
        if (item.selected || item.marked) {
            markPaint.setStyle(item.selected ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(center, center, center - markPaint.getStrokeWidth(), markPaint);
        }
        if (item.label != null) {
            gridView.textPaint.setColor(item.selected ? Color.WHITE : item.enabled ? Color.BLACK : Color.LTGRAY);
            float textX = center - gridView.textPaint.measureText(item.label) / 2;
            float textY = center - (gridView.fontMetrics.ascent + gridView.fontMetrics.descent) / 2;
            canvas.drawText(item.label, textX, textY, gridView.textPaint);
        }
    }

    @Override
    public void onDataChanged() {
        gridView.invalidate();
    }
}
