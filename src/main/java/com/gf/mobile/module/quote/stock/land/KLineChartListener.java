/*
 * Handles K-line chart events for the landscape quote activity. Crosshair changes swap a top data
 * bar in for the chart tab and tech list. Moves and zooms mark the activity as moved. Some
 * automatic moves record the first candle's time and request the current quote type again. The
 * tech button opens a BottomChoiceDialog whose picks a TechMenuListener applies, and onTechChange
 * persists the tech and syncs the side tech list.
 */
package com.gf.mobile.module.quote.stock.land;

import android.view.View;

import app.settings.SettingsPrefs;
import app.ui.bottomchoice.BottomChoiceDialog;
import app.kline.settings.KLineSettings;

import com.gf.mobile.common.util.Utils;
import com.gf.mobile.control.quote.view.kline.KLineView;
import com.gf.mobile.control.quote.view.kline.indicator2.Candle;

import java.util.ArrayList;

class KLineChartListener extends KLineView.OnKLineListener {
  final StockQuotationLandActivity activity;

  KLineChartListener(StockQuotationLandActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCrossLineChange(int crossLineIndex, Candle c) {
    // Index -1 or a null candle means the crosshair is gone, so both top data bars hide and the
    // chart tab returns. The tech list comes back only when its adapter holds more than one entry.
    if (crossLineIndex == -1 || c == null) {
      activity.kLineTopData.setVisibility(View.GONE);
      activity.kLineTopDataKcb.setVisibility(View.GONE);
      activity.quoteChartPortTab.setVisibility(View.VISIBLE);
      if (activity.techAdapter != null && activity.techAdapter.getCount() > 1) {
        activity.techListView.setVisibility(View.VISIBLE);
      }
    } else {
      activity.setMoved(true);

      // KCB stocks get their own top data bar, which is filled from the candle and the current
      // stock.
      if(Utils.isKCB(activity.stock)){
        activity.kLineTopDataKcb.setVisibility(View.VISIBLE);
        activity.kLineTopDataKcb.setData(c, activity.stock);
      }else{
        activity.kLineTopData.setVisibility(View.VISIBLE);
        activity.kLineTopData.setData(c, activity.stock);
      }
      activity.quoteChartPortTab.setVisibility(View.GONE);
      activity.techListView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onKLineMove(int firstVisibleIndex, int lastVisibleIndex, int firstIndex, boolean isUserOperating) {
    activity.setMoved(true);
    // Only when the chart moves on its own, with the last visible index at most 20 and the first
    // visible index not before klineStartIndex, is item 0's timestamp recorded and the K-line of
    // the current quote type requested again.
    if (!isUserOperating && lastVisibleIndex <= 20 && firstVisibleIndex >= activity.klineStartIndex) {
      // If there is no first item, nothing is recorded and nothing is requested.
      Candle c = activity.kLineView.getItem(0);
      if (c != null) {
        activity.lastQuoteTime = c.timestamp;
        activity.requestQuoteType(activity.quoteFlag);
      }
    }
  }

  @Override
  public void onKLineZoom(int newCellWidth) {
    activity.setMoved(true);
  }

  @Override
  public void onSettingBtnClick() {

  }

  @Override
  public void onTechSettingBtnClick() {
    ArrayList techs = KLineSettings.getTechSortConfig().getEnabledNames();
    int index = -1;
    String currentTech = activity.techType;
    // Names are upper-cased for display. The index stays -1 when the current tech is not in the
    // enabled list, and the dialog receives that value as its checked position.
    String[] techArr = new String[techs.size()];
    for (int i = 0; i < techs.size(); i++) {
      techArr[i] = ((String) techs.get(i)).toUpperCase();
      if (techArr[i].equalsIgnoreCase(currentTech)) {
        index = i;
      }
      // The VOLUME entry is shown under a fixed label. It has already been compared with
      // currentTech under its upper-cased name.
      if (techArr[i].equalsIgnoreCase("VOLUME")) {
        techArr[i] = "成交量";
      }
    }
    BottomChoiceDialog bottomChoiceDialog = new BottomChoiceDialog(activity, techArr, index);
    bottomChoiceDialog.show();
    // The listener gets the raw techs list, so a picked row maps back to the original name and not
    // to the display label.
    bottomChoiceDialog.setOnMenuCheckedListener(new TechMenuListener(this, techs));
  }

  @Override
  public void onTechChange(String tech) {
    // Stores, persists and highlights the new tech, then scrolls the list to it. For unknown
    // names, findTechIndex falls back to row 0.
    activity.techType = tech;
    SettingsPrefs.setKlineTechType(activity.techType);
    activity.techAdapter.setSelectedTech(activity.techType);
    activity.techListView.setSelection(activity.techAdapter.findTechIndex(activity.techType));
  }
}
