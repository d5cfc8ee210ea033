/*
 * Applies a tech picked in the BottomChoiceDialog to the activity's techType and its K-line view.
 */
package com.gf.mobile.module.quote.stock.land;

import app.ui.bottomchoice.BottomChoiceDialog;

import java.util.ArrayList;

class TechMenuListener implements BottomChoiceDialog.OnMenuCheckedListener {
  final KLineChartListener outer;
  final ArrayList techs;

  TechMenuListener(KLineChartListener outer, ArrayList techs) {
    this.outer = outer;
    this.techs = techs;
  }

  @Override
  public void onMenuChecked(int index, Object value) {
    // Out-of-range indexes such as -1 are ignored. The name is taken from the raw list, not from
    // the upper-cased labels.
    if(index>=0&&index<techs.size()){
      outer.activity.techType = (String) techs.get(index);
      outer.activity.kLineView.setTechType(outer.activity.techType);
    }
  }
}
