/*
 * Hosts a LocalThemeFragment for one theme type and titles the screen with that type's name. It
 * passes the "type" and "isThemeSetting" extras on to the fragment. Its button opens
 * ThemeManagerActivity at pager index 1 for the same type.
 */
package com.calrelix.theme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calrelix.util.PackageUtil;

public class LocalThemeActivity extends FragmentActivity implements View.OnClickListener {
    private TextView mTitle;
    private LocalThemeFragment mFragment;
    private ThemeType mThemeType;
    private Button mGotoThemeManagerBtn;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.go_to_theme_manager) {
            Intent intent = new Intent(this, ThemeManagerActivity.class);
            intent.putExtra("pager_index", 1);
            intent.putExtra("theme_type", mThemeType);
            startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_theme_activity);

        mTitle = (TextView) findViewById(R.id.title);
        mGotoThemeManagerBtn = (Button) findViewById(R.id.go_to_theme_manager);
        mGotoThemeManagerBtn.setOnClickListener(this);
        // The fragment is declared in the layout, so it exists once setContentView returns.
        mFragment = (LocalThemeFragment) getSupportFragmentManager().findFragmentById(R.id.viewer);

        Intent intent = getIntent();
        // A missing "type" extra yields null here, and that null is passed to the fragment.
        mThemeType = (ThemeType) intent.getSerializableExtra("type");
        mTitle.setText(PackageUtil.getThemeTypeName(this, mThemeType));
        boolean isThemeSetting = getIntent().getBooleanExtra("isThemeSetting", false);
        // These setters run before the fragment's onActivityCreated starts its loader, so the
        // loader is built with this type.
        mFragment.setThemeType(mThemeType);
        mFragment.setIsThemeSetting(isThemeSetting);
    }

}
