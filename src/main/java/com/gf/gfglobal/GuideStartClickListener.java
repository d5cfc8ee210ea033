/*
 * Forwards a click to NewFeaturesActivity.onClickStartApp, which sets RESULT_OK and closes the
 * guide.
 */
package com.gf.gfglobal;

import android.view.View;

class GuideStartClickListener implements View.OnClickListener {
    final NewFeaturesActivity activity;

    GuideStartClickListener(NewFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onClickStartApp(v);
    }
}
