/*
 * Reuses the inherited agreement screen to show the app name, version and recent changes text with
 * a single continue button. Continuing goes to Help and hands over the launch target, so Help can
 * start it afterwards.
 */
package com.calrelix.base.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrelix.base.R;
import com.calrelix.base.util.VersionUtils;

public class NewVersionActivity extends EulaActivity {
    private static final String TAG = "NewVersionActivity";
    private static final boolean debug = false;

    /**
     * Copies the inherited launch package, class and intent under the same extra keys that Help
     * reads in onCreate. The intent is added only when present.
     */
    private void startForwardActivity(Class forwardClass) {
        final Intent forwardIntent = new Intent(this, forwardClass);
        forwardIntent.putExtra("com.calrelix.base.extra.launch_activity_package", mLaunchPackage);
        forwardIntent.putExtra("com.calrelix.base.extra.launch_activity_class", mLaunchClass);
        if (mLaunchIntent != null) {
            forwardIntent.putExtra("com.calrelix.base.extra.launch_activity_intent", mLaunchIntent);
        }
        // Forwarding the result passes the original caller's result target on through Help to the
        // final activity.
        forwardIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(forwardIntent);
        finish();
    }

    @Override
    void accept() {
        startForwardActivity(Help.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String versionNumber = VersionUtils.getVersionNumber(this);
        final String text1 = getString(R.string.distribution_name_and_version, mAppName,
                versionNumber);
        final String newversionMessage = getString(R.string.distribution_newversion_message,
                mAppName);
        final String text2 = newversionMessage
                + "\n\n"
                + getString(R.string.distribution_newversion_recent_changes);
        mText1.setText(text1);
        mText2.setText(text2);
        mText.setText(readTextFromRawResource(R.raw.recent_changes, true));
        mAgree.setText(R.string.distribution_newversion_continue);
        // The decline button and its spacer are hidden, leaving continue as the only choice.
        mDisagree.setVisibility(View.GONE);
        findViewById(R.id.space).setVisibility(View.GONE);
    }
}
