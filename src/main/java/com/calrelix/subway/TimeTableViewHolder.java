/*
 * Caches the four text views of a timetable row for recycling.
 */
package com.calrelix.subway;

import android.widget.TextView;

class TimeTableViewHolder {
    TextView directionView;
    TextView firstTimeView;
    TextView lastTimeView;
    TextView lineView;
}
