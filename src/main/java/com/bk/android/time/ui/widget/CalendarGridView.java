/*
 * Draws CalendarItem entries as a grid of square cells, seven to a row, and reports which one is
 * tapped. Calling setData with an observable list, or any change in that list, marks the grid
 * dirty and requests layout. The next onMeasure then rebuilds one cell per item, reusing recycled
 * cells, and sizes the cells so seven columns fit the width. onLayout places the cells row by row,
 * and draw translates the canvas to each cell before it paints itself. onTouchEvent records where
 * the finger was lifted, and onClick tests that point against each cell to find the index it
 * passes to the listener.
 */
package com.bk.android.time.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bk.android.util.DensityUtil;

import gueei.binding.CollectionChangedEventArg;
import gueei.binding.CollectionObserver;
import gueei.binding.IObservableCollection;
import gueei.binding.collections.ArrayListObservable;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class CalendarGridView extends View implements View.OnClickListener , CollectionObserver {
    private int verticalSpacing;
    private ArrayListObservable<CalendarItem<?>> data;
    /**
     * Side length in pixels of every cell. It is set in onMeasure and used as both width and
     * height in layout, hit testing and the selection rectangle.
     */
    int cellSize;
    /**
     * Set by setData and onCollectionChanged. onMeasure rebuilds the cells only while this is
     * true, so list changes take effect on the next measure pass.
     */
    private boolean dirty;
    private int horizontalSpacing;
    private CalendarItemClickListener listener;

    /**
     * Cells in the same order as the data, so a cell's index here is the item index passed to the
     * listener and stored as selectedIndex.
     */
    private LinkedList<CalendarCell> activeCells = new LinkedList<CalendarCell>() ;

    /**
     * Pool of cells cleared of item and position, which obtainCell reuses so a rebuild does not
     * allocate a new cell for each item.
     */
    private LinkedList<CalendarCell> recycledCells = new LinkedList<CalendarCell>() ;

    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(DensityUtil.sp(20));
        textPaint.setAntiAlias(true);
        // The metrics are read once, after the 20sp size is set, so they match that size.
        textPaint.getFontMetrics(fontMetrics);
        setClickable(true);
        setOnClickListener(this);
    }

    /**
     * A resource id of zero or less yields null without any lookup.
     */
    Drawable loadDrawable(int resId){
        return resId > 0 ? getResources().getDrawable(resId) : null;
    }
    
    /**
     * Returns every current cell to the pool, then creates one cell per item in list order and
     * registers it as that item's change listener. Positions stay at zero until onLayout runs.
     */
    private void rebuildCells(){
        recycleCells(activeCells);
        if(data != null){
            for(CalendarItem<?> item : data){
                CalendarCell cell = obtainCell();
                cell.item = item;
                item.setChangeListener(cell);
                activeCells.add(cell);
            }
        }
    }
    private void recycleCell(CalendarCell cell) {
        if (cell != null) {
            cell.item = null;
            cell.x = 0;
            cell.y = 0;
            recycledCells.add(cell);
        }
    }

    private void recycleCells(List<CalendarCell> cells) {
        if (cells != null) {
            for (CalendarCell cell : cells) {
                recycleCell(cell);
            }
            cells.clear();
        }
    }

    /**
     * Takes the most recently recycled cell when the pool is not empty, otherwise creates a new
     * one bound to this view.
     */
    private CalendarCell obtainCell() {
        CalendarCell cell = null;
        if (!recycledCells.isEmpty()) {
            cell = recycledCells.removeLast();
        }
        if (cell == null) {
            cell = new CalendarCell(this);
        }
        return cell;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        CalendarCell cell;
        for (int i = 0; i < activeCells.size(); i++) {
            cell = activeCells.get(i);
            canvas.save();
            // Each cell draws relative to its own top-left corner, and save and restore undo the
            // translation before the next cell is drawn.
            canvas.translate(cell.x, cell.y);
            cell.drawCell(canvas);
            canvas.restore();
        }
    }

    Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    private RectF cellRect = new RectF();

    private PointF touchPoint = new PointF();

    TextPaint textPaint = new TextPaint();

    public Rect getSelectedViewRect(){
        // An index outside the current cells gives null, including after a rebuild has shrunk the
        // list.
        if(selectedIndex < 0 || selectedIndex >= activeCells.size()){
            return null;
        }
        CalendarCell cell = activeCells.get(selectedIndex);
        // The cell square grown by the spacings on each side. For a cell at (104, 0) with cellSize
        // 94, verticalSpacing 10 and horizontalSpacing 8, this is (94, -8, 208, 102).
        return new Rect(cell.x - verticalSpacing, cell.y - horizontalSpacing,cell.x + cellSize + verticalSpacing, cell.y + cellSize + horizontalSpacing);
    }
    @Override
    public void onClick(View v) {
        // The first cell whose square contains the recorded point wins. Taps in the gaps or the
        // padding match no cell and change nothing. The listener is called before the selection is
        // stored.
        for (int i = 0; i < activeCells.size(); i++) {
            CalendarCell cell = activeCells.get(i);
            cellRect.set(cell.x, cell.y, cell.x + cellSize, cell.y + cellSize);
            if (cellRect.contains(touchPoint.x, touchPoint.y)) {
                if (listener != null) {
                    listener.onCalendarItemClick(CalendarGridView.this,i);
                }
                setSelection(i);
                break;
            }
        }
    }
    /**
     * Index into activeCells. It starts at 0 and is only stored by setSelection, which neither
     * redraws nor checks the range.
     */
    private int selectedIndex;
    @Override
    public void onCollectionChanged(IObservableCollection<?> observable,
            CollectionChangedEventArg eventArgs, Collection<Object> failedObservers) {
        // The rebuild is left to onMeasure rather than done here.
        dirty = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Cells fill from left to right. After every seventh cell, x returns to the left padding
        // and y moves down by cellSize plus horizontalSpacing. With cellSize 94 and
        // verticalSpacing 10, index 1 starts at x = padding + 104 and index 7 starts the second
        // row.
        int x = getPaddingLeft();
        int y = getPaddingTop();
        CalendarCell cell;
        // 每行 7 个单元格
        for (int index = 0; index < activeCells.size(); index++) {
            cell = activeCells.get(index);
            cell.x = x;
            cell.y = y;
            if ((index + 1) % 7 == 0) {
                x = getPaddingLeft();
                y = y + cellSize + horizontalSpacing;
            } else {
                x = x + cellSize + verticalSpacing;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The rebuild must come first because the row count below depends on the number of cells.
        if(dirty){
            rebuildCells();
            dirty = false;
        }
        
        // Seven columns have six gaps. With a measured width of 720, no padding and
        // verticalSpacing 10, cellSize is (720 - 60) / 7 = 94, and the two leftover pixels are
        // dropped.
        int dx = verticalSpacing * 6;

        cellSize = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - dx) / 7;

        // Rows needed, rounded up: 31 cells give 30 / 7 + 1 = 5 rows, and 36 cells give 6. An
        // empty grid still reserves 5 rows.
        int amount = (activeCells.isEmpty() ? 5 : ((activeCells.size() - 1) / 7 + 1));

        int dy = amount == 0 ? 0 : horizontalSpacing * (amount - 1);

        int itemHeight = cellSize * amount + getPaddingTop() + getPaddingBottom();

        // Height is the rows plus padding plus horizontalSpacing between rows, while the width
        // keeps what super.onMeasure chose. For 5 rows of 94 with horizontalSpacing 8 and no
        // padding, this is 470 + 32 = 502.
        setMeasuredDimension(getMeasuredWidth(), dy + itemHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            // Stored before super.onTouchEvent so that the click it triggers sees the position of
            // this release.
            touchPoint.set(event.getX(),event.getY());
        }
        return super.onTouchEvent(event);
    }

    public void setData(ArrayListObservable<CalendarItem<?>> newData) {
        // Unsubscribing from the old list stops its changes from marking this view dirty after it
        // has been replaced.
        if (data != null) {
            data.unsubscribe(this);
        }
        data = newData;
        if (data != null) {
            data.subscribe(this);
        }
        dirty = true;
        requestLayout();
    }


    /**
     * This value is added between rows in both onLayout and onMeasure. Layout is requested only
     * when the value changes.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        if(this.horizontalSpacing != horizontalSpacing){
            this.horizontalSpacing = horizontalSpacing;
            requestLayout();
        }
    }
    public void setOnCalendarItemClickListener(CalendarItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the index only; the view is not redrawn.
     */
    public void setSelection(int i){
        this.selectedIndex = i;
    }
    
    /**
     * This value is added between columns, so it also shrinks cellSize. Layout is requested only
     * when the value changes.
     */
    public void setVerticalSpacing(int verticalSpacing) {
        if(this.verticalSpacing != verticalSpacing){
            this.verticalSpacing = verticalSpacing;
            requestLayout();
        }
    }
}
