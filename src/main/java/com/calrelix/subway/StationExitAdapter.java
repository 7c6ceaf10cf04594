/*
 * Binds a station's exits to list rows that show each exit's name, code and formatted label. Rows
 * are recycled through an ExitViewHolder kept in the view's plain tag.
 */
package com.calrelix.subway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calrelix.china.subway.R;
import com.calrelix.subway.station.RouteInfo;
import com.calrelix.subway.station.Station;
import com.calrelix.subway.util.FileLocator;

import java.util.List;

public class StationExitAdapter extends ArrayAdapter<RouteInfo> {
    private LayoutInflater inflater;
    private List<RouteInfo> exits;
    private Station station;

    public StationExitAdapter(Context context, int textViewResourceId, List<RouteInfo> exits, Station station) {
        super(context, textViewResourceId, exits);
        this.inflater = LayoutInflater.from(context);
        this.exits = exits;
        this.station = station;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ExitViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the root layout parameters of list_item_station_exit
            // are not applied against the list.
            convertView = inflater.inflate(R.layout.list_item_station_exit, null);

            holder = new ExitViewHolder();
            holder.titleView = (TextView)convertView.findViewById(R.id.exit_title);
            holder.peripheryView = (TextView)convertView.findViewById(R.id.exit_periphery);
            holder.busView = (TextView)convertView.findViewById(R.id.exit_bus);

            // The holder sits in the plain tag. Recycled rows must come from this same layout for
            // the cast below to succeed.
            convertView.setTag(holder);
        } else {
            holder = (ExitViewHolder)convertView.getTag();
        }

        // Rows read from the list given to the constructor, indexed directly by the adapter
        // position.
        RouteInfo exitItem = exits.get(index);
        holder.titleView.setText(exitItem.getName());
        holder.peripheryView.setText(exitItem.getCode());
        // Whitespace at both ends of the label is stripped before FileLocator.formatText formats
        // it.
        holder.busView.setText(FileLocator.formatText(exitItem.getLabel().trim()));

        return convertView;
    }
}
