/*
 * Shows the activity's timeShareDot while an animation runs and hides it when the animation ends;
 * repeats change nothing.
 */
package com.gf.mobile.module.quote.stock.land;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {
  final StockQuotationLandActivity activity;

  VisibilityAnimationListener(StockQuotationLandActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    activity.timeShareDot.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // INVISIBLE keeps the dot's layout space, so nearby views do not shift.
    activity.timeShareDot.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
