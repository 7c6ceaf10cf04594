package com.calrelix.base.distribution;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.calrelix.base.R;
import com.calrelix.base.about.About;
import com.calrelix.base.update.UpdateTask;

/**
 * Base activity of the distribution library: adds the About and Update menu items and shows the
 * help or new-version screen when a version starts for the first time.
 */
public class DistributionLibraryActivity extends Activity {
    /**
     * Item ids are Menu.FIRST + 100 and + 101. A subclass's own items must use other ids, or this
     * switch takes their clicks.
     */
    private static final int MENU_ABOUT = Menu.FIRST + 100;
    private static final int MENU_UPDATE = Menu.FIRST + 101;

    /** The distribution part of the screen: here the activity itself, set in onCreate. */
    protected DistributionLibraryActivity mDistribution;
    protected UpdateTask mUpdateTask;

    /** Order of the About and Update items among the subclass's menu items. */
    public int order_about;
    public int order_update;

    /** Whether the About and Update items are added to the menu. */
    protected boolean showHelpAboutMenu = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses reach the distribution features through this field.
        mDistribution = this;
        mUpdateTask = new UpdateTask(this);
    }

    /**
     * Forwards to Help on the very first start and to NewVersionActivity when the version code
     * changed; the caller then returns from onCreate.
     *
     * @return true if it forwarded
     */
    public boolean showHelpOrNewVersion() {
        return EulaOrNewVersion.showHelpOrNewVersion(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (showHelpAboutMenu) {
            // Update is added before About. With equal order values, that keeps Update first.
            menu.add(Menu.NONE, MENU_UPDATE, order_update, R.string.distribution_menu_update)
                    .setIcon(R.drawable.ic_menu_fresh);
            menu.add(Menu.NONE, MENU_ABOUT, order_about, R.string.menu_about)
                    .setIcon(R.drawable.ic_menu_about);
        }
        // Returns true even when no items were added, so the menu is still shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case MENU_ABOUT:
            startActivity(new Intent(this, About.class));
            return true;
        // Each click starts a new task with mAutoUpdate false, so "no newer version" is reported
        // too.
        case MENU_UPDATE:
            // An AsyncTask runs only once; mUpdateTask stays for the automatic check.
            new UpdateTask(this).execute();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
}
