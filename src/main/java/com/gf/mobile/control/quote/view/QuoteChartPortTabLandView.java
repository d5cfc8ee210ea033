/*
 * Landscape period selector for the quote chart. One TabLayout holds five fixed period tabs
 * followed by one tab per minute-period label, so every period is a direct tab. Taps flow through
 * LandTabSelectListener into chooseIndex, which forwards a period id to the LandClickCallback.
 * selectPeriodAt works the other way, turning an id into a selected tab, a tracking event and the
 * same callback. minuteIndex, shared with the listener, decides through updateTabColors whether
 * the selected tab looks chosen. Until setOnClickCallback is called, ids are only logged.
 */
package com.gf.mobile.control.quote.view;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gf.app.tracking.TrackEvent;
import com.gf.app.ui.UIHelper2;
import com.gf.app.config2.AppSettings;
import com.gf.app.util.Logger;
import com.gf.quotation.R;
import app.kline.translate.KLineTextTranslator;

import java.lang.reflect.Field;

public class QuoteChartPortTabLandView extends GuideTabQuoteChart {

    private TabLayout tabLayout;
    boolean popupRequested = false;
    /**
     * -1 means a regular tab is active. Any value of 0 or more makes updateTabColors use the hint
     * color for the selected text and a transparent indicator.
     */
    int minuteIndex = -1;

    private boolean darkMarket;
    /**
     * The number of labels decides how many tabs follow the five fixed ones, starting at position
     * 5.
     */
    private CharSequence[] tabNames;

    private LandClickCallback clickCallback;

    public interface LandClickCallback {
        void onClick(int index);
    }

    public QuoteChartPortTabLandView(Context context) {
        super(context);
        initTabs(context);
    }


    public QuoteChartPortTabLandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabs(context);
    }

    private void initTabs(Context context) {
        setBaselineAligned(true);
        // Inflating with this view as the root attaches the layout to it, and the returned vw is
        // this view itself.
        View vw = LayoutInflater.from(context).inflate(R.layout.layout_quote_chart_port_tab_land, this);
        tabLayout = (TabLayout) vw.findViewById(R.id.tab_layout);
        tabLayout.setOnTabSelectedListener(new LandTabSelectListener(this));
        // The English array replaces the default when AppSettings.isEnUs() is true. Its entries
        // become tabs 5 and up, which LandTabSelectListener maps to ids 3-6 by position.
        int res = R.array.array_kline_more;
        if (AppSettings.isEnUs()) {
            res = R.array.array_kline_more_en;
        }
        tabNames = getResources().getTextArray(res);
        // This order fixes positions 0-4, which both LandTabSelectListener and selectPeriod
        // hard-code.
        tabLayout.addTab(tabLayout.newTab().setText(KLineTextTranslator.translate("分时")));
        tabLayout.addTab(tabLayout.newTab().setText(KLineTextTranslator.translate("五日")));
        tabLayout.addTab(tabLayout.newTab().setText(KLineTextTranslator.translate("日K")));
        tabLayout.addTab(tabLayout.newTab().setText(KLineTextTranslator.translate("周K")));
        tabLayout.addTab(tabLayout.newTab().setText(KLineTextTranslator.translate("月K")));
        for (int i = 0; i < tabNames.length; i++) {

            tabLayout.addTab(tabLayout.newTab().setText(KLineTextTranslator.translate(tabNames[i].toString())));
        }

        // Stretch every tab evenly through the TabLayout's private tab strip
        try {
            // If the private field is missing or is not a LinearLayout, the exception is logged
            // and the tabs keep their default sizing.
            Field mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);

            LinearLayout llTab = (LinearLayout) mTabStrip.get(tabLayout);
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 gives each tab an equal share of the strip, with 12dp
                // margins on both sides.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(UIHelper2.dpToPx(getContext(), 12));
                params.setMarginEnd(UIHelper2.dpToPx(getContext(), 12));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            Logger.error("GuideTabQuoteChartPort", e.toString());
        }
    }

    /**
     * Only the unselected text color depends on darkMarket. The selected color and the indicator
     * depend on whether a minute period is active.
     */
    final void updateTabColors() {
        if (minuteIndex < 0) {
            tabLayout.setTabTextColors(getResources().getColor(darkMarket ? R.color.textColorHintDisabled : R.color.textColorHint),
                    getResources().getColor(R.color.textColorPrimary));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.textColorPrimary));
        } else {
            tabLayout.setTabTextColors(getResources().getColor(darkMarket ? R.color.textColorHintDisabled : R.color.textColorHint),
                    getResources().getColor(R.color.textColorHint));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
        }
    }

    /**
     * Forwards the id unchanged. Any dark-market forcing to 0 happens in the callers, such as
     * selectPeriodAt.
     */
    final void chooseIndex(int index) {
        if (clickCallback == null) {
            Logger.logVerbose("GuideTabQuoteChartPort", "mActivity mOnClickCallback can not be null");
            return;
        }
        Logger.logVerbose("GuideTabQuoteChartPort", "choose choose " + index);
        clickCallback.onClick(index);
    }

    /**
     * Ids 0-1 and 7-9 select tabs 0-4; ids 3-6 select the minute tabs 5-8. A dark market forces id 0.
     * Unknown ids select no tab and track a click with empty code and name.
     */
    private void selectPeriod(int id) {
        popupRequested = false;
        minuteIndex = -1;
        if (darkMarket) {
            id = 0;
        }
        String selectTriggerCode = "";
        String selectTriggerName = "";
        int tabIndex = -1;
        switch (id) {
            case 0:
                selectTriggerName = KLineTextTranslator.translate("分时");
                selectTriggerCode = "GFStoreHk_OneDayTrend";
                tabIndex = 0;
                break;
            case 1:
                selectTriggerName = KLineTextTranslator.translate("五日");
                selectTriggerCode = "GFStoreHk_FiveDayTrend";
                tabIndex = 1;
                break;
            case 7:
                selectTriggerName = KLineTextTranslator.translate("日K");
                selectTriggerCode = "GFStoreHk_CandleByDay";
                tabIndex = 2;
                break;
            case 8:
                selectTriggerName = KLineTextTranslator.translate("周K");
                selectTriggerCode = "GFStoreHk_CandleByWeek";
                tabIndex = 3;
                break;
            case 9:
                selectTriggerName = KLineTextTranslator.translate("月K");
                selectTriggerCode = "GFStoreHk_CandleByMonth";
                tabIndex = 4;
                break;
            case 2:
                selectTriggerName = "1分";
                selectTriggerCode = "GFStoreHk_By1Mins";
                minuteIndex = 0;
                break;
            case 3:
                selectTriggerName = KLineTextTranslator.translate("5分");
                selectTriggerCode = "GFStoreHk_By5Mins";
                minuteIndex = 1;
                tabIndex = 5;
                break;
            case 4:
                selectTriggerName = KLineTextTranslator.translate("15分");
                selectTriggerCode = "GFStoreHk_By15Mins";
                tabIndex = 6;
                break;
            case 5:
                selectTriggerName = KLineTextTranslator.translate("30分");
                selectTriggerCode = "GFStoreHk_By30Mins";
                minuteIndex = 3;
                tabIndex = 7;
                break;
            case 6:
                selectTriggerName = KLineTextTranslator.translate("60分");
                selectTriggerCode = "GFStoreHk_By60Mins";
                minuteIndex = 4;
                tabIndex = 8;
                break;
            default:
                break;
        }
        // Colors are set first. tab.select() then runs LandTabSelectListener, either as a
        // selection or a reselection, which sets minuteIndex back to -1, recolors and calls
        // chooseIndex with that tab's id.
        updateTabColors();
        if (tabIndex >= 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
            if (tab != null) {
                tab.select();
            }
        }
        // The event is tracked even when no tab was found, using whatever code and name the switch
        // produced.
        TrackEvent.buttonClick(selectTriggerCode, selectTriggerName, "quotation").track();
    }

    /**
     * Forcing id 0 up front means the tab, the tracking event and the direct chooseIndex call all
     * use the same id.
     */
    public void selectPeriodAt(int id) {
        if (darkMarket) {
            id = 0;
        }
        selectPeriod(id);
        chooseIndex(id);
    }

    /**
     * Acts only on a change. Entering dark mode grays the unselected text and selects tab 0, and
     * the listener this fires calls updateTabColors, which switches to the disabled hint color.
     * Leaving dark mode changes no colors until the next updateTabColors call.
     */
    public void setDarkMarket(boolean b) {
        if (darkMarket != b) {
            darkMarket = b;
            if (darkMarket) {
                tabLayout.setTabTextColors(Color.GRAY, getResources().getColor(R.color.textColorPrimary));
                tabLayout.getTabAt(0).select();
            }
        }
    }

    public void setOnClickCallback(LandClickCallback callback) {
        clickCallback = callback;
    }
}
