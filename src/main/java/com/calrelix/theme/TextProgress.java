package com.calrelix.theme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that draws the percentage and a tail text over itself.
 */
public class TextProgress extends ProgressBar {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mTailText = "";

    public TextProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 14 scaled by screen density, e.g. 28 px at density 2.
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public void setTailText(String tailText) {
        mTailText = tailText;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The bar is drawn first so the text sits on top of it.
        super.onDraw(canvas);
        // An indeterminate bar has no percentage to show, only the tail text.
        String text = isIndeterminate() ? mTailText
                : (getProgress() * 100 / Math.max(getMax(), 1)) + "% " + mTailText;
        // Vertical centring: ascent is negative, so subtracting half of descent + ascent puts the
        // baseline below the middle.
        float y = getHeight() / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2, y, mPaint);
    }
}
