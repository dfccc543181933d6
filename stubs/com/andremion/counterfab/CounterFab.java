// Stand-in for the CounterFab library (com.andremion:counterfab, not served here): a
// FloatingActionButton that draws its count as a badge at its top right corner.
package com.andremion.counterfab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CounterFab extends FloatingActionButton {
    private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    public CounterFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setColor(Color.RED);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setFakeBoldText(true);
    }

    public int getCount() {
        return count;
    }

    /** 0 hides the badge; more than 99 shows "99+". */
    public void setCount(int count) {
        this.count = Math.max(count, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) return;
        float radius = getWidth() / 6f;
        float cx = getWidth() - radius, cy = radius;
        text.setTextSize(radius * (count > 99 ? 0.9f : 1.2f));
        canvas.drawCircle(cx, cy, radius, circle);
        canvas.drawText(count > 99 ? "99+" : String.valueOf(count), cx, cy - (text.descent() + text.ascent()) / 2, text);
    }
}
