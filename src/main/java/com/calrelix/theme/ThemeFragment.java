/*
 * Subclasses supply the view, the loader and the handling of its result. The base wires these into
 * the fragment lifecycle: the view comes from onNewView, loading starts once the activity exists,
 * and the list arrives in loadFinished.
 */
package com.calrelix.theme;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.calrelix.theme.pojo.ThemeApkStructInfo;

import java.util.List;

/**
 * Base of the fragments that list theme APKs from the server. The Fragment and loader callbacks
 * hand on to the abstract methods; the first load uses loader id 0.
 */
public abstract class ThemeFragment extends Fragment implements
		LoaderManager.LoaderCallbacks<List<ThemeApkStructInfo>>, AdapterView.OnItemClickListener {

	protected abstract ArrayAdapter<ThemeApkStructInfo> getAdapter();

	protected abstract int getItemLayout();

	protected abstract void loadFinished(Loader<List<ThemeApkStructInfo>> loader,
			List<ThemeApkStructInfo> apks);

	protected abstract Loader<List<ThemeApkStructInfo>> onNewApkLoader(int id, Bundle args);

	protected abstract View onNewView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return onNewView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initLoader reuses a loader that already has id 0, for example after a configuration
		// change, so onCreateLoader runs only when none exists yet.
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public Loader<List<ThemeApkStructInfo>> onCreateLoader(int id, Bundle args) {
		// From onActivityCreated, id is 0 and args is null.
		return onNewApkLoader(id, args);
	}

	@Override
	public void onLoadFinished(Loader<List<ThemeApkStructInfo>> loader,
			List<ThemeApkStructInfo> data) {
		loadFinished(loader, data);
	}

	@Override
	public void onLoaderReset(Loader<List<ThemeApkStructInfo>> loader) {
	}

	/**
	 * Item clicks do nothing here; a subclass overrides this to react to a tapped theme.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
