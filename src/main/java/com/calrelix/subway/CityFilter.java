/*
 * Filters the adapter's items by a typed query, matching letter by letter against each item's
 * character at the same index. A vowel is expanded to its toned pinyin forms through the adapter's
 * pinyinMap. The first filter run snapshots the unfiltered items into originalItems, and every
 * later query is matched against that snapshot. publishResults then replaces the adapter's items
 * with the survivors.
 */
package com.calrelix.subway;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class CityFilter extends Filter {
	final FilterableAdapter adapter;

	CityFilter(FilterableAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	private void filterByPinyin(String pinyin, ArrayList list){
		 char chars[] =  pinyin.toCharArray();  
		 ArrayList survivors = new ArrayList();
		 survivors.addAll(adapter.originalItems);
		 int j = 0;
		 // Each pass keeps the items whose character at index i is among the matches for query
		 // char i. Example: for query "ba", index 0 must be b, and index 1 may be any of āáăàa.
		 for(int i = 0, t = chars.length; i<t; i=j) {
			 j = i + 1;
			 char queryChar = chars[i];
			 String matches = String.valueOf(queryChar);
			 if(adapter.pinyinMap.keySet().contains(matches)){
				 matches = (String)adapter.pinyinMap.get(matches);
			 }
			 survivors = filterByChar(matches, i, survivors);
		 }
		 list.addAll(survivors);
	}
	
	private ArrayList filterByChar(String c, int index, ArrayList newItems){
		ArrayList<String> tmpArr = new ArrayList<String>();
		for (int j = 0, count = newItems.size(); j < count; j++) {
			// Items are cast to String; an item shorter than the query is dropped.
			if(null != c && index < ((String) newItems.get(j)).length() && c.indexOf(((String) newItems.get(j)).substring(index, index+1)) != -1){
				tmpArr.add((String) newItems.get(j));
			}
		}
		return tmpArr;
	}
	
	@Override
	protected FilterResults performFiltering(CharSequence prefix) {

		FilterResults results = new FilterResults();

		// The snapshot is taken only while originalItems is null, so later runs reuse it and never
		// re-read items.
		if (adapter.originalItems == null) {
			synchronized (adapter.lock) {
				adapter.originalItems = new ArrayList(adapter.items);
			}
		}

		if (prefix == null || prefix.length() == 0) {
			synchronized (adapter.lock) {
				ArrayList list = new ArrayList(adapter.originalItems);
				results.values = list;
				results.count = list.size();
			}
		} else {
			// Lowercased so that typed capitals find the lowercase pinyinMap keys.
			String prefixString = prefix.toString().toLowerCase();

			final int count = adapter.originalItems.size();

			final ArrayList newItems = new ArrayList(count);
			
			filterByPinyin(prefixString, newItems);
			
			results.values = newItems;
			results.count = newItems.size();
		}
		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint,
			FilterResults results) {
		adapter.items = (List) results.values;
		// An empty result invalidates the data set instead of only signalling a change.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
