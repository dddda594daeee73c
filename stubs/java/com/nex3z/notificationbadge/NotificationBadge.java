// A small stand-in for the NotificationBadge library (com.nex3z.notificationbadge), written from this
// project's callers; only the members they use.
package com.nex3z.notificationbadge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red round badge showing a count; it is hidden while the count is 0.
 */
public class NotificationBadge extends FrameLayout {

    private final TextView text;
    private boolean animationEnabled = true;
    private int number;

    public NotificationBadge(Context context) {
        this(context, null);
    }

    public NotificationBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.RED);
        text = new TextView(context);
        text.setBackground(circle);
        text.setTextColor(Color.WHITE);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setGravity(Gravity.CENTER);
        text.setVisibility(View.INVISIBLE);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the count; 0 (or less) hides the badge. */
    public void setNumber(int number) {
        boolean changed = number != this.number;
        this.number = number;
        if (number <= 0) {
            text.setText("");
            text.setVisibility(View.INVISIBLE);
            return;
        }
        text.setText(String.valueOf(number));
        text.setVisibility(View.VISIBLE);
        if (animationEnabled && changed) {
            text.setScaleX(0.5f);
            text.setScaleY(0.5f);
            text.animate().scaleX(1f).scaleY(1f).setDuration(250).start();
        }
    }

    /** With animation enabled a new count pops in. */
    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }
}
