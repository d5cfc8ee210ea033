/*
 * Lists the enabled K-line tech names from KLineSettings in upper case. The selected name is drawn
 * in the primary text colour and the rest in the hint colour. setSelectedTech moves the highlight
 * and redraws, and findTechIndex maps a name back to its row.
 */
package com.gf.mobile.module.quote.stock.land.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.kline.settings.KLineSettings;

import com.gf.quotation.R;

import java.util.ArrayList;

public class TechListAdapter extends BaseAdapter {
  private Context context;
  private ArrayList<String> techs;
  private String selectedTech;
  private int primaryColor;
  private int hintColor;

  public TechListAdapter(Context context) {
    this.context = context;
    // The first enabled tech starts out selected. An empty list makes get(0) throw.
    techs = KLineSettings.getTechSortConfig().getEnabledNames();
    selectedTech = techs.get(0);
    hintColor = context.getResources().getColor(R.color.textColorHint);
    primaryColor = context.getResources().getColor(R.color.textColorPrimary);
  }

  public int findTechIndex(String tech) {
    for (int i = 0; i < techs.size(); i++) {
      // Matching ignores case. An unknown name returns 0, the first row, not -1, and a null tech
      // throws.
      if (tech.equalsIgnoreCase(techs.get(i))) {
        return i;
      }
    }
    return 0;
  }

  public void setSelectedTech(String selectedTech) {
    this.selectedTech = selectedTech;
    this.notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return techs.size();
  }

  @Override
  public String getItem(int position) {
    return techs.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if(convertView == null){
      // Inflated without a parent, and the root of the row layout is used directly as the
      // TextView.
      convertView = LayoutInflater.from(context).inflate(R.layout.stock_quotation_land_techlist_item,null);
    }
    if(position>=techs.size()){
      return convertView;
    }
    TextView titleTv = (TextView) convertView;
    String tech = techs.get(position);
    titleTv.setText(tech.toUpperCase());
    // The compare ignores case, so a selection stored in any case highlights its row.
    if(tech.equalsIgnoreCase(selectedTech)){
      titleTv.setTextColor(primaryColor);
    }else{
      titleTv.setTextColor(hintColor);
    }
    return convertView;
  }
}
