// A small stand-in for the LabelView library (com.lid.lib), written from this project's callers; only
// the members they use.
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with a diagonal label band across its top-left corner.
 */
public class LabelImageView extends ImageView {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    private String labelText;

    public LabelImageView(Context context) {
        this(context, null);
    }

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the LabelView library, which reads the label's text, colours, distance, height
        // and orientation from layout attributes, this stub passes the attributes only to
        // ImageView, so only setLabelText and setLabelBackgroundColor change the label.
        float density = getResources().getDisplayMetrics().density;
        bandPaint.setColor(Color.parseColor("#212121"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * density);
    }

    public void setLabelText(String text) {
        labelText = text;
        invalidate();
    }

    public void setLabelBackgroundColor(int color) {
        bandPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labelText == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float distance = 30 * density;
        float height = 18 * density;
        band.reset();
        band.moveTo(0, distance);
        band.lineTo(distance, 0);
        band.lineTo(distance + height, 0);
        band.lineTo(0, distance + height);
        band.close();
        canvas.drawPath(band, bandPaint);

        float center = (distance + height / 2) / 2;
        canvas.save();
        canvas.rotate(-45, center, center);
        float baseline = center - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(labelText, center, baseline, textPaint);
        canvas.restore();
    }
}
