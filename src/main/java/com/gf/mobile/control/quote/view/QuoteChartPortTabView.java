/*
 * Portrait period selector for the quote chart. It has five fixed tabs for ids 0, 1, 7, 8 and 9,
 * plus a spinner TextView that opens a ListPopupWindow of minute periods. PortTabSelectListener
 * and PortTabClickListener write popupRequested and minuteIndex and then call updateTabColors.
 * That method alone brings the spinner text, the popup's visibility and the tab colors in line
 * with this state. selectPeriodAt turns an id into that state, a tab selection and a tracking
 * event, then reports the id to the PortClickCallback through chooseIndex.
 */
package com.gf.mobile.control.quote.view;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.gf.app.tracking.TrackEvent;
import com.gf.app.ui.UIHelper2;
import com.gf.app.config2.AppSettings;
import com.gf.app.util.Logger;
import com.gf.mobile.common.util.Utils;
import com.gf.quotation.R;
import app.kline.translate.KLineTextTranslator;

import java.lang.reflect.Field;

public class QuoteChartPortTabView extends GuideTabQuoteChart {

    TabLayout tabLayout;
    ListPopupWindow popupWindow;
    /**
     * True while the minute popup should be open; updateTabColors shows or dismisses the popup to
     * match.
     */
    boolean popupRequested = false;
    /**
     * Index into minuteLabels for the active minute period, or -1 when a tab period is active; for
     * example, 2 puts the third label on the spinner.
     */
    int minuteIndex = -1;

    /**
     * Package-private because both listeners read it to ignore input in a dark market.
     */
    boolean darkMarket;
    private TextView spinnerView;
    private CharSequence[] minuteLabels;

    private PortClickCallback clickCallback;

    public interface PortClickCallback {
        void onClick(int index);
    }

    public QuoteChartPortTabView(Context context) {
        super(context);
        initTabs(context);
    }


    public QuoteChartPortTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabs(context);
    }

    private void initTabs(Context context) {
        setBaselineAligned(true);
        View vw;
        // The layout variant follows the AppSettings locale checks. Each variant must contain
        // views with ids tab_layout and spinner, which are used below without null checks.
        if (AppSettings.isZhHk()) {
            vw = LayoutInflater.from(context).inflate(R.layout.layout_quote_chart_port_tab_hk, this);
        } else if (AppSettings.isEnUs()) {
            vw = LayoutInflater.from(context).inflate(R.layout.layout_quote_chart_port_tab_en, this);
        } else {
            vw = LayoutInflater.from(context).inflate(R.layout.layout_quote_chart_port_tab, this);
        }
        tabLayout = (TabLayout) vw.findViewById(R.id.tab_layout);
        tabLayout.setOnTabSelectedListener(new PortTabSelectListener(this));
        spinnerView = (TextView) vw.findViewById(R.id.spinner);
        spinnerView.setOnClickListener(new PortTabClickListener(this));
        // minuteLabels feeds both the popup rows and the spinner text in updateTabColors, so
        // minuteIndex indexes the same list in both places.
        minuteLabels = getResources().getTextArray(R.array.array_kline_more);
        if (AppSettings.isEnUs()) {
            minuteLabels = getResources().getTextArray(R.array.array_kline_more_en);
        }
        // A modal popup anchored to the spinner, 72dp wide and shifted 24dp to the left; its item
        // and dismiss listeners receive this view.
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAdapter(new ArrayAdapter<>(context, R.layout.simple_list_item_1, minuteLabels));
        popupWindow.setWidth(Utils.dip2px(72));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setModal(true);
        popupWindow.setAnchorView(spinnerView);
        popupWindow.setHorizontalOffset(0 - Utils.dip2px(24));
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_kline_popwindow));
        popupWindow.setOnItemClickListener(new QuoteChartPortTabItemListener(this));
        popupWindow.setOnDismissListener(new QuoteChartPortDismissListener(this));

        // Only five tabs are added here because minute periods live in the popup; selectPeriod
        // therefore sets minuteIndex rather than a tab for ids 3-6.
        tabLayout.addTab(tabLayout.newTab().setText(KLineTextTranslator.translate("分时")));
        tabLayout.addTab(tabLayout.newTab().setText(KLineTextTranslator.translate("五日")));
        tabLayout.addTab(tabLayout.newTab().setText(KLineTextTranslator.translate("日K")));
        tabLayout.addTab(tabLayout.newTab().setText(KLineTextTranslator.translate("周K")));
        tabLayout.addTab(tabLayout.newTab().setText(KLineTextTranslator.translate("月K")));
        // Stretch every tab evenly through the TabLayout's private tab strip
        try {
            Field mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);

            LinearLayout llTab = (LinearLayout) mTabStrip.get(tabLayout);
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(UIHelper2.dpToPx(getContext(), 12));
                params.setMarginEnd(UIHelper2.dpToPx(getContext(), 12));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            // On failure the tabs keep their default sizing and the view still works.
            Logger.error("GuideTabQuoteChartPort", e.toString());
        }
    }

    final void updateTabColors() {
        // The spinner shows the generic minute label unless minuteIndex is a valid index into
        // minuteLabels. For example, 1 shows the second label, while -1 or an out-of-range value
        // falls back to the generic label.
        String spinnerText = KLineTextTranslator.translate("分钟");
        if (minuteIndex >= 0 && minuteIndex < minuteLabels.length) {
            spinnerText = minuteLabels[minuteIndex].toString();
        }
        spinnerView.setText(spinnerText);
        spinnerView.setSelected(minuteIndex >= 0);
        // The isShowing guard stops repeated calls from reopening the popup. ListPopupWindow
        // creates its list view only in show(), so single-choice mode is set afterwards.
        if (popupRequested) {
            if (!popupWindow.isShowing()) {
                popupWindow.show();
                if (popupWindow.getListView() != null) {
                    popupWindow.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                }
            }
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        // With a minute period active, the selected tab text drops to the hint color and the
        // indicator turns transparent, so no tab looks chosen.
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
     * With no callback the id is only logged. In a dark market any id is rewritten to 0 here, so
     * every caller reports 0.
     */
    final void chooseIndex(int index) {
        if (clickCallback == null) {
            Logger.logVerbose("GuideTabQuoteChartPort", "mActivity mOnClickCallback can not be null");
            return;
        }
        if (darkMarket) {
            index = 0;
        }
        Logger.logVerbose("GuideTabQuoteChartPort", "choose choose " + index);
        clickCallback.onClick(index);
    }

    /**
     * Maps a period id to a tracking name and code, plus either a tab (ids 0, 1, 7, 8, 9 to tabs
     * 0-4) or a minuteIndex (ids 3-6 to 0-3). For example, id 5 leaves tabIndex at -1 and sets
     * minuteIndex to 2, so the spinner shows the third label and no tab is selected. Ids outside
     * the switch select nothing and track empty strings.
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
                selectTriggerName = "分时";
                selectTriggerCode = "GFStoreHk_OneDayTrend";
                tabIndex = 0;
                break;
            case 1:
                selectTriggerName = "五日";
                selectTriggerCode = "GFStoreHk_FiveDayTrend";
                tabIndex = 1;
                break;
            case 7:
                selectTriggerName = "日K";
                selectTriggerCode = "GFStoreHk_CandleByDay";
                tabIndex = 2;
                break;
            case 8:
                selectTriggerName = "周K";
                selectTriggerCode = "GFStoreHk_CandleByWeek";
                tabIndex = 3;
                break;
            case 9:
                selectTriggerName = "月K";
                selectTriggerCode = "GFStoreHk_CandleByMonth";
                tabIndex = 4;
                break;
            case 2:
                selectTriggerName = "1分";
                selectTriggerCode = "GFStoreHk_By1Mins";
                break;
            case 3:
                selectTriggerName = "5分";
                selectTriggerCode = "GFStoreHk_By5Mins";
                minuteIndex = 0;
                break;
            case 4:
                selectTriggerName = "15分";
                selectTriggerCode = "GFStoreHk_By15Mins";
                minuteIndex = 1;
                break;
            case 5:
                selectTriggerName = "30分";
                selectTriggerCode = "GFStoreHk_By30Mins";
                minuteIndex = 2;
                break;
            case 6:
                selectTriggerName = "60分";
                selectTriggerCode = "GFStoreHk_By60Mins";
                minuteIndex = 3;
                break;
            default:
                break;
        }
        // popupRequested was just cleared, so this dismisses any open popup. When a tab is then
        // selected, PortTabSelectListener runs, resets minuteIndex to -1 and calls chooseIndex
        // with that tab's id.
        updateTabColors();
        if (tabIndex >= 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
            if (tab != null) {
                tab.select();
            }
        }
        TrackEvent.buttonClick(selectTriggerCode, selectTriggerName, "quotation").track();
    }

    /**
     * The id is forced to 0 here as well as inside selectPeriod and chooseIndex, so the tab, the
     * tracking event and the callback agree.
     */
    public void selectPeriodAt(int id) {
        if (darkMarket) {
            id = 0;
        }
        selectPeriod(id);
        chooseIndex(id);
    }

    /**
     * Acts only on a change. Entering dark mode selects tab 0, whose listener recolors the tabs
     * with the disabled hint color, and it disables the spinner. Leaving re-enables the spinner
     * but leaves the tab colors until the next updateTabColors call.
     */
    public void setDarkMarket(boolean b) {
        if (darkMarket != b) {
            darkMarket = b;
            if (darkMarket) {
                tabLayout.setTabTextColors(Color.GRAY, getResources().getColor(R.color.textColorPrimary));
                tabLayout.getTabAt(0).select();
                spinnerView.setClickable(false);
                spinnerView.setEnabled(false);
            } else {
                spinnerView.setClickable(true);
                spinnerView.setEnabled(true);
            }
        }
    }

    public void setOnClickCallback(PortClickCallback callback) {
        clickCallback = callback;
    }
}
