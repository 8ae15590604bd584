/*
 * Stand-in for the patternlock library's PatternView (me.zhanghai.android.patternlock.PatternView),
 * whose served build needs the old android.support libraries. A 3x3 grid of dots: the finger joins
 * dots into a pattern, which goes to the listener when the finger lifts.
 */
package me.zhanghai.android.patternlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternView extends View {

    /** Rows and columns of the grid. */
    public static final int SIZE = 3;

    /**
     * Dot and line colours are fixed in this stub, whereas the library's PatternView takes its
     * regular, success and error colours from XML or theme attributes.
     */
    private static final int COLOR_REGULAR = Color.parseColor("#C0C4CC");
    private static final int COLOR_CORRECT = Color.parseColor("#3B71E8");
    private static final int COLOR_WRONG = Color.parseColor("#F56C6C");

    private final List<Cell> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inStealthMode;
    private boolean drawing;
    private float fingerX;
    private float fingerY;

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /**
     * How the drawn pattern is shown: Correct (theme colour) or Wrong (red).
     */
    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /**
     * In stealth mode the lines and chosen dots are not shown while drawing.
     */
    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    /**
     * The cells drawn so far, in order (a copy).
     */
    public List<Cell> getPattern() {
        return new ArrayList<>(pattern);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /**
     * The cell whose dot area (the inner 70% of its square) holds the point, or null.
     */
    private Cell cellAt(float x, float y) {
        float w = cellWidth();
        float h = cellHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        int column = (int) ((x - getPaddingLeft()) / w);
        int row = (int) ((y - getPaddingTop()) / h);
        if (row < 0 || row >= SIZE || column < 0 || column >= SIZE) {
            return null;
        }
        if (Math.abs(x - centerX(column)) > w * 0.35f || Math.abs(y - centerY(row)) > h * 0.35f) {
            return null;
        }
        return Cell.of(row, column);
    }

    private void addCell(Cell cell) {
        if (cell == null || pattern.contains(cell)) {
            return;
        }
        if (!pattern.isEmpty()) {
            // A dot lying exactly between the last one and this one is passed through, so it joins too.
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.getRow() - last.getRow();
            int dColumn = cell.getColumn() - last.getColumn();
            if (dRow % 2 == 0 && dColumn % 2 == 0) {
                Cell middle = Cell.of(last.getRow() + dRow / 2, last.getColumn() + dColumn / 2);
                if (!pattern.contains(middle)) {
                    pattern.add(middle);
                }
            }
        }
        pattern.add(cell);
        if (listener != null) {
            listener.onPatternCellAdded(getPattern());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                addCell(cellAt(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addCell(cellAt(event.getHistoricalX(i), event.getHistoricalY(i)));
                }
                addCell(cellAt(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_UP:
                addCell(cellAt(event.getX(), event.getY()));
                drawing = false;
                if (pattern.isEmpty()) {
                    if (listener != null) {
                        listener.onPatternCleared();
                    }
                } else if (listener != null) {
                    listener.onPatternDetected(getPattern());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
            default:
                return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
        boolean showPath = !inStealthMode || displayMode == DisplayMode.Wrong;
        float radius = Math.min(cellWidth(), cellHeight()) * 0.12f;
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                boolean chosen = showPath && pattern.contains(Cell.of(row, column));
                dotPaint.setColor(chosen ? color : COLOR_REGULAR);
                canvas.drawCircle(centerX(column), centerY(row), chosen ? radius * 1.5f : radius, dotPaint);
            }
        }
        if (!showPath || pattern.isEmpty()) {
            return;
        }
        pathPaint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), pathPaint);
        }
        if (drawing) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), fingerX, fingerY, pathPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: as wide as allowed, as high as wide (within what is allowed).
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    /**
     * One dot of the grid; Cell.of gives the one instance of each.
     */
    public static final class Cell {
        private static final Cell[][] CELLS = new Cell[SIZE][SIZE];

        static {
            for (int row = 0; row < SIZE; row++) {
                for (int column = 0; column < SIZE; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            if (row < 0 || row >= SIZE || column < 0 || column >= SIZE) {
                throw new IllegalArgumentException("cell out of the grid: " + row + "," + column);
            }
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",column=" + column + ")";
        }
    }

    /**
     * This stub has only Correct and Wrong, whereas the library's DisplayMode also has Animate,
     * which replays the pattern on screen.
     */
    public enum DisplayMode {
        Correct,
        Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }
}
