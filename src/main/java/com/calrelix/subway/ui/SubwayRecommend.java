/*
 * Fragment activity that only sets the recommand layout as its content.
 */
package com.calrelix.subway.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.calrelix.china.subway.R;

public class SubwayRecommend extends FragmentActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.recommand);
  }

}
