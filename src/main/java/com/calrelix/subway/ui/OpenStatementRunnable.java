/*
 * Posted by StartupTask when startup work is done; opens StatementActivity and finishes
 * StartActivity so that it is closed.
 */
package com.calrelix.subway.ui;

import android.content.Intent;

class OpenStatementRunnable   implements Runnable {
	  final StartupTask task; OpenStatementRunnable(StartupTask task) { this.task = task;}
	  @Override
	  public void run() {
	    Intent intent = new Intent(task.activity, StatementActivity.class);
	    task.activity.startActivity(intent);
	    task.activity.finish();
	  }
}
