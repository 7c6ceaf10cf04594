package com.calrelix.subway.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The clock in the map screen's clock bar; the map screen only looks it up.
 */
public class ClockView extends View {

	public ClockView(Context context, AttributeSet attrs) {
		// Inflated from layout XML, hence the Context and AttributeSet constructor.
		super(context, attrs);
	}
}
