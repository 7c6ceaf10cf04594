/*
 * Reads the launch target from the extras in onCreate, then wires agree to accept and disagree to
 * finish. accept prefers a whole stored intent and otherwise builds an explicit one from the
 * package and class names. readTextFromRawResource turns a raw text resource into display text.
 */
package com.calrelix.base.distribution;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calrelix.base.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * A text screen with an agree and a disagree button, shown before the activity named by the
 * extras com.calrelix.base.extra.launch_activity_*; agreeing starts that activity.
 */
public class EulaActivity extends Activity {
    private static final String TAG = "EulaActivity";

    String mLaunchPackage;
    String mLaunchClass;
    Intent mLaunchIntent;
    String mAppName;

    TextView mText1;
    TextView mText2;
    TextView mText;
    Button mAgree;
    Button mDisagree;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.distribution_eula);

        final Bundle extras = getIntent().getExtras();
        // Without extras, all three launch fields stay null.
        if (extras != null) {
            mLaunchPackage = extras.getString("com.calrelix.base.extra.launch_activity_package");
            mLaunchClass = extras.getString("com.calrelix.base.extra.launch_activity_class");
            // The whole intent keeps the target's original action, data and extras, which a
            // package and class pair alone would lose.
            mLaunchIntent = extras.getParcelable("com.calrelix.base.extra.launch_activity_intent");
        }
        mAppName = getApplicationInfo().loadLabel(getPackageManager()).toString();

        mText1 = (TextView) findViewById(R.id.text1);
        mText2 = (TextView) findViewById(R.id.text2);
        mText = (TextView) findViewById(R.id.text);
        mAgree = (Button) findViewById(R.id.button1);
        mDisagree = (Button) findViewById(R.id.button2);

        mAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
            }
        });
        mDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disagreeing closes this screen and starts nothing.
                finish();
            }
        });
    }

    /** Starts the activity named by the extras and closes this screen. */
    void accept() {
        final Intent launchIntent;
        // Falls back to a bare explicit intent built from package and class only when no whole
        // intent was passed.
        if (mLaunchIntent != null) {
            launchIntent = mLaunchIntent;
        } else {
            launchIntent = new Intent();
            launchIntent.setClassName(mLaunchPackage, mLaunchClass);
        }
        startActivity(launchIntent);
        // Finishing after the start means Back from the target does not return to this screen.
        finish();
    }

    /**
     * Reads a raw text resource. Line ends are kept when preserveLineBreaks is set and become
     * spaces otherwise; an empty line always leaves a blank line between paragraphs.
     */
    String readTextFromRawResource(int resourceId, boolean preserveLineBreaks) {
        final StringBuilder sb = new StringBuilder();
        final BufferedReader in = new BufferedReader(new InputStreamReader(getResources()
                .openRawResource(resourceId)));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                // Example with lines "a", "b", "", "c": preserveLineBreaks false gives "a b \n\nc
                // ", and true gives "a\nb\n\nc\n".
                if (TextUtils.isEmpty(line)) {
                    sb.append(preserveLineBreaks ? "\n" : "\n\n");
                } else {
                    sb.append(line);
                    sb.append(preserveLineBreaks ? "\n" : " ");
                }
            }
            in.close();
        } catch (IOException e) {
            // On a read error, the text read so far is still returned.
            Log.e(TAG, "Cannot read raw resource " + resourceId, e);
        }
        return sb.toString();
    }
}
