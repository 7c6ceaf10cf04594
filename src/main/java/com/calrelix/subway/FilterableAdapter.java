/*
 * Shows a list of items, each as the text of a TextView, and exposes a CityFilter for pinyin-aware
 * search over them. items holds what is shown now. originalItems, lock and pinyinMap are
 * package-visible state that CityFilter reads and replaces, and originalItems stays null until the
 * first filter run. The constructor always passes a text view id of 0, so the inflated row itself
 * must be the TextView.
 */
package com.calrelix.subway;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calrelix.subway.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterableAdapter<T> extends BaseAdapter implements Filterable{
	private CityFilter filter;
	List<T> items;
	ArrayList<T> originalItems;
	final Object lock = new Object();
	private int textResId;
	private LayoutInflater inflater;
	private int textViewId = 0;
	/**
	 * Maps a plain vowel to a string of every form that should match it, tone marks included. The
	 * u entry also covers the ü forms.
	 */
	HashMap<String, String> pinyinMap = new HashMap<String, String>();

	public FilterableAdapter(Context context, int textViewResourceId,
			List<T> objects) {
		initAdapter(context, textViewResourceId, 0, objects);
	}

	private View createItemView(int position, View convertView, ViewGroup parent, int resource) {
        View view;
        TextView text;
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }
        try {
            // Zero means the whole row layout is the TextView. Any other value is looked up as a
            // child id inside the row.
            if (textViewId == 0) {
                text = (TextView) view;
            } else {
                text = (TextView) view.findViewById(textViewId);
            }
        } catch (ClassCastException e) {
			Logger.error(
					"FilterableAdapter",
					"You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "FilterableAdapter requires the resource ID to be a TextView", e);
        }

        T item = getItem(position);
        text.setTextColor(Color.BLACK);
        // Items that are not CharSequence are shown through their toString value.
        if (item instanceof CharSequence) {
            text.setText((CharSequence)item);
        } else {
            text.setText(item.toString());
        }

        return view;
    }

	private void initAdapter(Context context, int textViewResourceId, int textViewId,
			List<T> objects) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = objects;
		this.textViewId = textViewId;
		this.textResId = textViewResourceId;
		pinyinMap.put("a", "āáăàa");
		pinyinMap.put("e", "ēéĕèe");
		pinyinMap.put("i", "īíĭìi");
		pinyinMap.put("o", "ōóŏòo");
		pinyinMap.put("u", "ūúŭùuǖǘǚǜü");
	}

	@Override
	public int getCount() {
		// A null items list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Filter getFilter() {
		// Created on first use and then reused, so the originalItems snapshot it builds persists
		// across queries.
		if (filter == null) {
			filter = new CityFilter(this);
		}
		return filter;
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow the current filtered order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent, textResId);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
