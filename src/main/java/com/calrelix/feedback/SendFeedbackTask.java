/*
 * Runs one feedback send for the activity it holds: the progress dialog opens on the UI thread,
 * sendFeedback runs in the background, and the result decides the toast and whether both fields
 * are cleared.
 */
package com.calrelix.feedback;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ui.resources.Strings;

class SendFeedbackTask extends AsyncTask<Void, Void, Boolean> {

    final FeedbackActivity activity;

    SendFeedbackTask(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return activity.sendFeedback();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        activity.hideProgressDialog();
        // The value comes from sendFeedback's primitive boolean, so it is never null when unboxed
        // here.
        if (result) {
            Toast.makeText(activity, activity.getString(Strings.feedback_send_success), Toast.LENGTH_LONG).show();
            activity.contactEdit.setText("");
            activity.ideaEdit.setText("");
        } else {
            Toast.makeText(activity, activity.getString(Strings.feedback_send_fail), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog();
    }

}
