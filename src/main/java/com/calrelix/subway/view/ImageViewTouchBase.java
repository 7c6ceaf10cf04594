package com.calrelix.subway.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calrelix.subway.ui.SubwayActivity;

/**
 * Shows the rendered map bitmap. A new bitmap is first fitted into the view (the base matrix); the
 * map screen then zooms and pans it (the supplementary matrix) and reads back where the bitmap's
 * left and top edges are on screen.
 */
public class ImageViewTouchBase extends ImageView {

	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private Bitmap bitmap;
	private SubwayActivity controller;
	private float viewLeft;
	private float viewTop;

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		// MATRIX is the scale type that makes setImageMatrix take effect; other scale types ignore
		// the matrices.
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	public void setUIController(SubwayActivity controller) {
		this.controller = controller;
	}

	/**
	 * Shows bitmap fitted and centred in the view; resetSupp also drops the earlier zoom and pan.
	 */
	public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
		this.bitmap = bitmap;
		setImageBitmap(bitmap);
		baseMatrix.reset();
		// Before layout the view has no size, so the base stays identity until this is called
		// again.
		if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
			// Example: a 2000x1000 bitmap in a 1000x800 view scales by min(0.5, 0.8) = 0.5, then
			// moves down (800 - 500) / 2 = 150.
			float scale = Math.min((float) getWidth() / bitmap.getWidth(),
					(float) getHeight() / bitmap.getHeight());
			baseMatrix.postScale(scale, scale);
			baseMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
					(getHeight() - bitmap.getHeight() * scale) / 2f);
		}
		if (resetSupp) {
			suppMatrix.reset();
		}
		applyMatrix();
	}

	/** Scales the shown bitmap by scale about the view's centre. */
	public void zoomTo(float scale) {
		suppMatrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
		applyMatrix();
	}

	public void panBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		applyMatrix();
	}

	/** Reads the bitmap's left and top edges on screen from the current matrices. */
	public void updateDxAndDy() {
		if (bitmap != null) {
			RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			displayMatrix.mapRect(rect);
			viewLeft = rect.left;
			viewTop = rect.top;
		}
	}

	public float getViewLeft() {
		return viewLeft;
	}

	public float getViewTop() {
		return viewTop;
	}

	private void applyMatrix() {
		// Base first, zoom and pan after it, so zoom and pan work in view coordinates.
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		setImageMatrix(displayMatrix);
	}
}
