// A small stand-in for the CounterFab library (com.andremion.counterfab), written from this project's
// callers; only the members they use.
package com.andremion.counterfab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A FloatingActionButton with a small red counter badge at its top-right corner (hidden at 0).
 */
public class CounterFab extends FloatingActionButton {

    private static final int MAX_COUNT = 99;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    public CounterFab(Context context) {
        this(context, null);
    }

    public CounterFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().density);
    }

    /** Sets the number on the badge; 0 (or less) hides it, more than 99 shows "99+". */
    public void setCount(int count) {
        if (count == this.count) {
            return;
        }
        this.count = Math.max(0, count);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        String text = count > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(count);
        float radius = 10 * getResources().getDisplayMetrics().density;
        float cx = getWidth() - radius;
        float cy = radius;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
