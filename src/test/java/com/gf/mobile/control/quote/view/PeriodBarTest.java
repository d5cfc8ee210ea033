/*
 * Checks the portrait and landscape chart period bars placed in a plain activity with the
 * quotation theme, collecting every period id their click callbacks report. It then checks how
 * GuideTabQuoteChart maps those ids to time-sharing scenes and K-line types.
 */
package com.gf.mobile.control.quote.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.LinearLayout;

import com.gf.app.analytics.AnalyticsApi;
import com.gf.app.base.AppContext;

import gf.quote.api.client.TSScene;
import gf.quote.object.quote.KLineType;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Period bars: taps on tabs and on the minute list give period ids, and ids map to chart periods. */
@RunWith(RobolectricTestRunner.class)
public class PeriodBarTest {

    @Test
    public void tabsAndMinuteChoicesReportPeriodIds() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The theme is set so that the bars' styled widgets, such as TabLayout, can inflate.
        activity.setTheme(com.gf.quotation.R.style.AppTheme);
        AppContext.init(activity.getApplication());
        // A proxy that returns null for every method absorbs the analytics calls the views make.
        AppContext.setAnalyticsApi((AnalyticsApi) Proxy.newProxyInstance(AnalyticsApi.class.getClassLoader(),
                new Class<?>[]{AnalyticsApi.class}, (proxy, method, args) -> null));
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        QuoteChartPortTabView port = new QuoteChartPortTabView(activity, null);
        QuoteChartPortTabLandView land = new QuoteChartPortTabLandView(activity, null);
        root.addView(port);
        root.addView(land);
        activity.setContentView(root);
        List<Integer> ids = new ArrayList<>();
        // Both bars report into the same list, so the order of the ids follows the order of the
        // taps.
        port.setOnClickCallback(ids::add);
        land.setOnClickCallback(ids::add);
        TabLayout landTabs = land.findViewById(com.gf.quotation.R.id.tab_layout);

        port.tabLayout.getTabAt(2).select();                  // 日K
        port.findViewById(com.gf.quotation.R.id.spinner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(port.popupWindow.isShowing());
        port.popupWindow.performItemClick(1);                // 15分
        port.selectPeriodAt(5);                              // 30分 chosen by the host
        assertEquals("30分", ((android.widget.TextView) port.findViewById(com.gf.quotation.R.id.spinner)).getText().toString());
        landTabs.getTabAt(8).select();                 // the last minute tab, 60分
        landTabs.getTabAt(1).select();                 // 五日
        // In order: day K gives 7, the second popup item gives 4 for 15 minutes, the host's choice
        // gives 5 for 30 minutes, landscape tab 8 gives 6 for 60 minutes, and five-day gives 1.
        assertEquals(List.of(7, 4, 5, 6, 1), ids);
        land.selectPeriodAt(4);                              // a host starting on 15分 shows its tab
        // On the landscape bar a minute id sits two positions later as a tab: id 4 is tab 6, just
        // as id 6 is tab 8.
        assertEquals(6, landTabs.getSelectedTabPosition());

        // A dark market lets only the one-day chart through.
        ids.clear();
        port.setDarkMarket(true);
        ids.clear();
        // While the market is dark, choosing this tab reports 0 rather than its own id.
        port.tabLayout.getTabAt(3).select();
        assertEquals(List.of(0), ids);

        assertEquals(TSScene.FIVE_DAY.getValue(), GuideTabQuoteChart.toPeriodValue(1));
        assertEquals(KLineType.KT_MIN15.getValue(), GuideTabQuoteChart.toPeriodValue(4));
        assertEquals(KLineType.KT_MONTH.getValue(), GuideTabQuoteChart.toPeriodValue(9));
        // Ids past the highest one, 9 for the monthly K-line, map to -1.
        assertEquals(-1, GuideTabQuoteChart.toPeriodValue(10));
        assertTrue(GuideTabQuoteChart.isTimeSharingPeriod(1) && GuideTabQuoteChart.isKLinePeriod(2));
        assertFalse(GuideTabQuoteChart.isKLinePeriod(1));
    }
}
