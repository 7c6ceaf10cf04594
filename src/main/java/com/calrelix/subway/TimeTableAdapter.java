/*
 * Binds a station's platforms to timetable rows. Each row shows the line name tinted with its line
 * colour, the direction from the code, and first and last times built from prefix strings plus the
 * platform's title and note. Rows are recycled through a TimeTableViewHolder kept in the view's
 * plain tag.
 */
package com.calrelix.subway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calrelix.china.subway.R;
import com.calrelix.subway.city.City;
import com.calrelix.subway.city.LineColor;
import com.calrelix.subway.station.Platform;

import java.util.List;

public class TimeTableAdapter extends ArrayAdapter<Platform> {
    private LayoutInflater inflater;
    private List<Platform> lines;
    private City city;

    public TimeTableAdapter(Context context, int textViewResourceId, List<Platform> lines, City city) {
        super(context, textViewResourceId, lines);
        this.inflater = LayoutInflater.from(context);
        this.lines = lines;
        this.city = city;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        TimeTableViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_time_table, null);

            holder = new TimeTableViewHolder();
            holder.lineView = (TextView)convertView.findViewById(R.id.list_item_time_table_text_line);
            holder.directionView = (TextView)convertView.findViewById(R.id.list_item_time_table_text_direction);
            holder.firstTimeView = (TextView)convertView.findViewById(R.id.list_item_time_table_text_first_time);
            holder.lastTimeView = (TextView)convertView.findViewById(R.id.list_item_time_table_text_last_time);

            convertView.setTag(holder);
        } else {
            holder = (TimeTableViewHolder)convertView.getTag();
        }

        Platform lineItem = lines.get(index);
        holder.lineView.setText(lineItem.getName());

        // Every line colour whose trimmed line name is a prefix of the platform name is applied in
        // turn, so the last match in city order wins. Example: entries "1" and "10" both prefix
        // "10A", and the row ends with the colour of whichever entry comes later.
        for (LineColor item : city.getLineColors()) {
            if (lineItem.getName().startsWith(item.line.trim())) {
                holder.lineView.setTextColor(MapRenderer.parseColor(item.color));
            }
        }

        holder.directionView.setText(lineItem.getCode());
        // The prefix string is followed directly by the platform title, with no separator added.
        // The last time row repeats this with the note.
        holder.firstTimeView.setText(getContext().getResources().getString(R.string.list_time_table_first_time_prefix) + lineItem.getTitle());
        holder.lastTimeView.setText(getContext().getResources().getString(R.string.list_time_table_last_time_prefix) + lineItem.getNote());

        return convertView;
    }
}
