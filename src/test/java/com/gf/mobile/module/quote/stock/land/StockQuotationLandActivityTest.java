package com.gf.mobile.module.quote.stock.land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import app.quote.domain.DomainHelper;
import app.quote.domain.QuoteTestSupport;
import app.shared.core.cache.stock.holder.StockCache;

import com.gf.mobile.bean.StockParcel;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import com.gf.mobile.control.quote.view.timesharing.TimeSharingHelper;
import com.gf.quotation.R;

import gf.quote.object.market.Exchange;
import gf.quote.object.secu.SecuType1;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.quote.QuoteServer;

/**
 * The landscape quote screen started with one stock: the period bar, the header with the stock's
 * quote and the day chart from the stand-in quote server; a tap on 日K brings the K-line chart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StockQuotationLandActivityTest {
    private QuoteServer server;

    @After
    public void tearDown() throws Exception {
        QuoteTestSupport.reset();
        if (server != null) {
            server.close();
        }
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(40);
            ShadowSystemClock.advanceBy(Duration.ofMillis(40));
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static int countPixels(View view, int color) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void showsPeriodBarHeaderAndChartsOfTheStock() throws Exception {
        server = QuoteServer.start(0);
        QuoteTestSupport.reset(server.url());

        StockParcel parcel = new StockParcel();
        parcel.setCode("600000");
        parcel.setName("浦发银行");
        parcel.setMarket(Exchange.SSE.getValue());
        parcel.setType(SecuType1.ST_STOCK.getValue());
        StockCache.getInstance().setStocks(new StockParcel[]{parcel});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockQuotationLandActivity.class)
                .putExtra("quoteFlag", 0).putExtra("klineTechType", "macd").putExtra("stockIndex", 0);
        ActivityController<StockQuotationLandActivity> controller =
                Robolectric.buildActivity(StockQuotationLandActivity.class, intent).setup();
        StockQuotationLandActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();

        TabLayout tabs = activity.findViewById(R.id.guide_tab_quote_chart_port).findViewById(R.id.tab_layout);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals("600000", ((TextView) activity.findViewById(R.id.stockcode_tv)).getText().toString());
        TextView price = activity.findViewById(R.id.price_tv);
        await("quote in the header", () -> !"--".equals(price.getText().toString()));
        View dayChart = activity.findViewById(R.id.timesharingview);
        await("day chart", () -> countPixels(dayChart, TimeSharingHelper.priceLineColor) > 20);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.time_sharing_container).getVisibility());

        tabs.getTabAt(1).select();                              // 五日
        await("five-day chart", () -> countPixels(dayChart, TimeSharingHelper.priceLineColor) > 20);

        tabs.getTabAt(2).select();                              // 日K
        await("K-line bars", () -> activity.kLineView.getItem(0) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.kline_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.time_sharing_container).getVisibility());
        assertNotEquals("--", price.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue("no candles", countPixels(activity.kLineView, KLineHelper.candleColors[0])
                + countPixels(activity.kLineView, KLineHelper.candleColors[1]) > 20);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        File out = new File("target/screenshots/stock_quotation_land.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        controller.pause().stop().destroy();
    }
}
