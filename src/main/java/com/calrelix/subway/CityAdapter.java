/*
 * Renders the city chooser list. Each row shows a city icon, the city's name and a check mark on
 * the preselected row, and a click posts the row position to the supplied Handler. Icons come from
 * two parallel static tables indexed by list position, and the greyed variant is used when a
 * city's version is zero. Row views are recycled through a CityViewHolder stored under one keyed
 * tag. The position is stored under a second keyed tag so that CityClickListener can read it when
 * the row is clicked.
 */
package com.calrelix.subway;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrelix.china.subway.R;
import com.calrelix.subway.city.City;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends ArrayAdapter<City> {
    private LayoutInflater inflater;

    /**
     * Position of the row that shows the select mark. In this class it is set only in the
     * constructor, so a different selection needs a new adapter.
     */
    private int selectedIndex;

    /**
     * Package-visible so CityClickListener can send the clicked position as the message's what
     * code.
     */
    Handler handler;

    /**
     * Icons for cities with a non-zero version, indexed by list position. The city list must keep
     * this exact order, and the 19 entries cover positions 0 to 18 only.
     */
    private static ArrayList<Integer> cityIcons = new ArrayList<Integer>();
    static {
        cityIcons.add(R.drawable.icon_beijing);
        cityIcons.add(R.drawable.icon_shanghai);
        cityIcons.add(R.drawable.icon_guangzhou);
        cityIcons.add(R.drawable.icon_tianjin);
        cityIcons.add(R.drawable.icon_shenzhen);
        cityIcons.add(R.drawable.icon_wuhan);
        cityIcons.add(R.drawable.icon_changchun);
        cityIcons.add(R.drawable.icon_chengdu);
        cityIcons.add(R.drawable.icon_chongqing);
        cityIcons.add(R.drawable.icon_nanjing);
        cityIcons.add(R.drawable.icon_dalian);
        cityIcons.add(R.drawable.icon_xian);
        cityIcons.add(R.drawable.icon_suzhou);
        cityIcons.add(R.drawable.icon_shenyang);
        cityIcons.add(R.drawable.icon_xianggang);
        cityIcons.add(R.drawable.icon_taibei);
        cityIcons.add(R.drawable.icon_gaoxiong);
        cityIcons.add(R.drawable.icon_hangzhou);
        cityIcons.add(R.drawable.icon_kunming);
    }
    
    /**
     * Greyed counterparts of cityIcons, in the same order, used for cities whose version is 0.
     */
    private static ArrayList<Integer> noInstallIcons = new ArrayList<Integer>();
    static {
        noInstallIcons.add(R.drawable.icon_beijing_noinstall);
        noInstallIcons.add(R.drawable.icon_shanghai_noinstall);
        noInstallIcons.add(R.drawable.icon_guangzhou_noinstall);
        noInstallIcons.add(R.drawable.icon_tianjin_noinstall);
        noInstallIcons.add(R.drawable.icon_shenzhen_noinstall);
        noInstallIcons.add(R.drawable.icon_wuhan_noinstall);
        noInstallIcons.add(R.drawable.icon_changchun_noinstall);
        noInstallIcons.add(R.drawable.icon_chengdu_noinstall);
        noInstallIcons.add(R.drawable.icon_chongqing_noinstall);
        noInstallIcons.add(R.drawable.icon_nanjing_noinstall);
        noInstallIcons.add(R.drawable.icon_dalian_noinstall);
        noInstallIcons.add(R.drawable.icon_xian_noinstall);
        noInstallIcons.add(R.drawable.icon_suzhou_noinstall);
        noInstallIcons.add(R.drawable.icon_shenyang_noinstall);
        noInstallIcons.add(R.drawable.icon_xianggang_noinstall);
        noInstallIcons.add(R.drawable.icon_taibei_noinstall);
        noInstallIcons.add(R.drawable.icon_gaoxiong_noinstall);
        noInstallIcons.add(R.drawable.icon_hangzhou_noinstall);
        noInstallIcons.add(R.drawable.icon_kunming_noinstall);
    }
	
	
    /**
     * cities becomes ArrayAdapter's backing list, and handler receives one message per row click.
     */
    public CityAdapter(Context context, List<City> cities, int selectedIndex, Handler handler) {
        // Resource id 0 is passed because getView inflates choose_city_item itself instead of
        // using ArrayAdapter's default row.
        super(context, 0, cities);
        
        this.inflater = LayoutInflater.from(context);
        this.selectedIndex = selectedIndex;
        
        this.handler = handler;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        City item = getItem(position);

        if (convertView == null) {
            holder = new CityViewHolder(this);
            convertView = inflater.inflate(R.layout.choose_city_item, null);

            holder.iconView = (ImageView)convertView.findViewById(R.id.city_icon);
            holder.nameView = (TextView)convertView.findViewById(R.id.city_name);
            holder.selectView = (ImageView)convertView.findViewById(R.id.city_select);

            // The holder is kept under a keyed tag, not the plain tag, so it can sit next to the
            // position tag set below.
            convertView.setTag(R.id.button1, holder);
        } else {
            holder = (CityViewHolder)convertView.getTag(R.id.button1);
        }
        
        // Set on every bind, not only on inflate, because a recycled row may now stand for a
        // different position.
        convertView.setTag(R.id.button2, position);

        // Example: a city at position 2 with version 0 gets noInstallIcons entry 2, and any other
        // version gets cityIcons entry 2. A position of 19 or more has no table entry and get
        // throws IndexOutOfBoundsException.
        holder.iconView.setImageResource((item.getVersion() == 0L) ? noInstallIcons.get(position) : cityIcons.get(position));
        holder.nameView.setText(item.getName());
        // Only the row whose position equals selectedIndex shows the mark. GONE on the others also
        // clears a mark left on a recycled view.
        holder.selectView.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
        // A fresh listener is made on each bind. It reads the position tag at click time, so it
        // always reports the row's current position.
        convertView.setOnClickListener(new CityClickListener(this));
        return convertView;
    }
}
