/*
 * Draws a centered row of page dots for a bound ViewPager. The current page's dot is white at the
 * selected radius and the others are gray at the normal radius, and each can carry its 1-based
 * page number. setViewPager makes this view the pager's page-change listener and reads its current
 * item. After that, onPageSelected updates mCurrentPage and redraws, and every callback is also
 * passed on to the listener given to setOnPageChangeListener. Both the measured size and the dot
 * positions come from the larger radius and the adapter's page count, so changing either needs a
 * new layout.
 */
package com.calrelix.vpindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles under a ViewPager, one per page, the current one filled and larger. With
 * setShowNum each circle carries its page number.
 */
public class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {
    /**
     * Gray fill for unselected dots. The constructor also sets the white fill for the current dot
     * and the centered black text for numbers.
     */
    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager mViewPager;
    /**
     * Forwarding target for page changes. setViewPager takes the pager's single listener slot, so
     * anything else that needs page changes has to register here.
     */
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Index of the filled dot. It is seeded from the pager in setViewPager and later changed only
     * by onPageSelected.
     */
    private int mCurrentPage;
    /**
     * Radii in pixels. The larger one sets every dot's slot width, so the dots stay in place when
     * the selection moves.
     */
    private float mRadius = 3;
    private float mRadiusSelect = 3;
    private boolean mShowNum;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintPageFill.setColor(Color.GRAY);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.WHITE);
        mPaintText.setColor(Color.BLACK);
        mPaintText.setTextAlign(Paint.Align.CENTER);
    }

    public void setRadius(float radius) {
        // The measured size depends on the radius, so this asks for a layout pass and not just a
        // redraw.
        mRadius = radius;
        requestLayout();
    }

    public void setRadiusSelect(float radius) {
        mRadiusSelect = radius;
        requestLayout();
    }

    public void setShowNum(boolean showNum) {
        mShowNum = showNum;
        // Only drawing reads this flag, so a redraw is enough.
        invalidate();
    }

    /** Text size of the page numbers, in scaled pixels. */
    public void setTextSize(float size) {
        // Converts scaled pixels to pixels with the display's scaledDensity. For example, 12 at a
        // scaledDensity of 2 gives 24-pixel text.
        mPaintText.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view) {
        mViewPager = view;
        // This replaces any listener already on the pager; see mListener.
        mViewPager.setOnPageChangeListener(this);
        // Read before notifyDataSetChanged so the first draw fills the right dot.
        mCurrentPage = mViewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // The page count drives the measured width, so a changed adapter needs a new layout as
        // well as a redraw.
        requestLayout();
        invalidate();
    }

    /** The listener also told of the pager's page changes. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    private int getCount() {
        // No pager or no adapter counts as zero pages. The view then measures to its padding plus
        // one pixel of height and draws nothing.
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter()
                .getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final float diameter = 2 * Math.max(mRadius, mRadiusSelect);
        // Each dot gets a slot two diameters wide, which is four times the larger radius. With
        // radii 3 and 5 and three pages, the diameter is 10 and the width is 3 * 20 = 60, while
        // the height is 10 + 1 = 11, each plus padding.
        final int width = (int) (getPaddingLeft() + getPaddingRight() + getCount() * diameter * 2);
        final int height = (int) (getPaddingTop() + getPaddingBottom() + diameter + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int count = getCount();
        if (count == 0) {
            return;
        }
        // Same slot width as in onMeasure. left is the first dot's center: the row of slots is
        // centered in the full width and each dot sits mid-slot. With width 60, three pages and
        // spacing 20, left = (60 - 60) / 2 + 10 = 10, so the centers are 10, 30 and 50.
        final float spacing = 4 * Math.max(mRadius, mRadiusSelect);
        final float left = (getWidth() - spacing * count) / 2 + spacing / 2;
        final float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            final float cx = left + i * spacing;
            // If mCurrentPage is outside 0..count-1, no dot is drawn filled.
            if (i == mCurrentPage) {
                canvas.drawCircle(cx, cy, mRadiusSelect, mPaintFill);
            } else {
                canvas.drawCircle(cx, cy, mRadius, mPaintPageFill);
            }
            if (mShowNum) {
                // ascent is negative and descent positive, so subtracting half their sum puts the
                // text's vertical middle on cy.
                canvas.drawText(String.valueOf(i + 1), cx,
                        cy - (mPaintText.ascent() + mPaintText.descent()) / 2, mPaintText);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scrolling does not move the filled dot; these callbacks are only passed on.
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
