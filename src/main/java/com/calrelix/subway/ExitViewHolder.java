/*
 * Caches the title, periphery and bus views of a station exit row.
 */
package com.calrelix.subway;

import android.widget.TextView;

class ExitViewHolder {
    TextView busView;
    TextView peripheryView;
    TextView titleView;
}
