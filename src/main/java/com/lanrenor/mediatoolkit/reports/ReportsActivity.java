/*
 * Activity that only inflates the reports layout. It keeps its own id-to-view cache like the other
 * screens; a view is looked up once and then served from the map, although a null result is looked
 * up again on the next call.
 */
package com.lanrenor.mediatoolkit.reports;

import android.os.Bundle;
import android.view.View;

import com.lanrenor.common.mvp.binding.BaseActivity;
import com.istudio.mediatoolkitmobile.R;

import java.util.HashMap;

public final class ReportsActivity extends BaseActivity {

  private HashMap viewCache;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_reports);
  }

  @Override
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }
}
