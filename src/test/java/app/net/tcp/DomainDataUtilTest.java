/*
 * Checks the conversions in DomainDataUtil from wire quote models to the app's models. Integer
 * prices are divided by ten to the power of the price base, while times pass through unchanged.
 * Stock info keeps the credit flag and the currency in separate fields. A STAR-market bar carries
 * its after-hours volume and amount into both K-line header views, and a Hong Kong quote with
 * closing-auction data but no imbalance direction still converts.
 */
package app.net.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.cache.model.PageData;

import com.gf.app.base.AppContext;
import com.gf.mobile.control.quote.view.KLineTopDataKcbView;
import com.gf.mobile.control.quote.view.KLineTopDataLandKcbView;
import com.gf.mobile.control.quote.view.kline.indicator2.Candle;
import com.gf.quotation.R;

import gf.quote.object.market.Exchange;
import gf.quote.object.quote.BondQuoteData;
import gf.quote.object.quote.HKStockQuoteData;
import gf.quote.object.quote.KLineData;
import gf.quote.object.quote.QuoteData;
import gf.quote.object.quote.QuoteType;
import gf.quote.object.secu.CurrencyType;
import gf.quote.object.secu.ID;
import gf.quote.object.secu.Info;
import gf.quote.object.secu.StockInfo;

import model.measure.Packet;
import model.measure.report.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Wire quote models to the app's models. */
@RunWith(RobolectricTestRunner.class)
public class DomainDataUtilTest {

    @Test
    public void snapshotPricesAreScaledByTheirPriceBaseAndKeepTheQuoteTime() {
        // Prices travel as scaled integers; with the price base of 2 used below, 12345 means
        // 123.45.
        QuoteData data = new QuoteData.Builder().time(20261217093000L).type(QuoteType.QT_BOND)
                .now(12345L).pclose(12000L).roc(288)
                .bond(new BondQuoteData.Builder().PWAP(10050L).build()).build();

        // Second argument is the price base: 12345 / 10^2 = 123.45 and 12000 / 10^2 = 120.0; the
        // rate of change 288 is expected as 2.88.
        Packet quote = DomainDataUtil.toQuoteSnapshot(0, 2, data);

        assertEquals(123.45, quote.getNow(), 1e-9);
        assertEquals(120.0, quote.getPreClose(), 1e-9);
        assertEquals(2.88, quote.getRoc(), 1e-9);
        // The time is copied as the same long, with no scaling.
        assertEquals(20261217093000L, quote.getTime());
        // Price base 0: the bond's weighted prices divide by 1, not by the base itself.
        assertEquals(12345.0, DomainDataUtil.toQuoteSnapshot(0, 0, data).getNow(), 1e-9);
    }

    @Test
    public void creditFlagAndCurrencyAreKeptApart() {
        // Credit flag, currency and trading unit are all set, so each can be checked in its own
        // field of the result.
        Info info = new Info.Builder().name("Harbour Tech")
                .stock(new StockInfo.Builder().credit(true).currency(CurrencyType.USD).trading_unit(100).build()).build();

        PageData stock = DomainDataUtil.toSecuDetail(3,
                new ID.Builder().exchange(Exchange.HKEX).code("00700").build(), info);

        // Credit maps to isFlagged and the currency value to getIndex, so one must not overwrite
        // the other.
        assertTrue(stock.getSecurity().isFlagged());
        assertEquals(CurrencyType.USD.getValue(), stock.getSecurity().getIndex());
        assertEquals(100, stock.getSecurity().getCount(), 0);
    }

    @Test
    public void starMarketBarShowsItsAfterHoursVolumeAndAmount() {
        // The views below inflate layouts and format text, so the application context must be
        // initialised first.
        AppContext.init(RuntimeEnvironment.getApplication());
        // The expected text matches 12000 after-hours volume shown as 120.00手 and 60000000
        // after-hours amount as 60.00万, that is 60000000 / 100 / 10000.
        KLineData data = new KLineData.Builder().time(20240102L).pclose(5000L).close(5100L).volume(900000L)
                .amount(4590000000L).volume_after(12000L).amount_after(60000000L).build();
        // toKLineItem uses price base 2, the same base as the amounts traced above.
        Candle bar = new Candle(DomainDataUtil.toKLineItem(2, data), 20, 20);
        // Code 688001 on SSE is a STAR-market stock, which the Kcb header views expect.
        PageData stock = new PageData(Exchange.SSE.getValue(), "688001");
        KLineTopDataKcbView header = new KLineTopDataKcbView(RuntimeEnvironment.getApplication());
        KLineTopDataLandKcbView land = new KLineTopDataLandKcbView(RuntimeEnvironment.getApplication());
        header.setData(bar, stock);
        land.setData(bar, stock);
        // Portrait and landscape headers must both show identical after-hours text.
        for (View view : new View[]{header, land}) {
            assertEquals("120.00手", ((TextView) view.findViewById(R.id.volume_after)).getText().toString());
            assertEquals("60.00万", ((TextView) view.findViewById(R.id.amount_after)).getText().toString());
        }
    }

    @Test
    public void hkClosingAuctionWithoutImbalanceDirectionStillConverts() {
        // The auction block has reference, bounds and imbalance volume but no imbalance direction.
        QuoteData data = new QuoteData.Builder().type(QuoteType.QT_HKSTOCK).now(38240L)
                .hk_stock(new HKStockQuoteData.Builder().turnover_rate(125)
                        .cas(new HKStockQuoteData.CASInfo.Builder().ref_price(38000L).lower_price(36100L)
                                .upper_price(39900L).imb_volume(5000L).build()).build()).build();

        // Conversion must not throw on the missing direction; price base 2 gives 38240 / 100 =
        // 382.4.
        Packet quote = DomainDataUtil.toQuoteSnapshot(0, 2, data);

        assertEquals(382.4, quote.getNow(), 1e-9);
        // For a Hong Kong quote the base record is a Header, and turnover_rate 125 is scaled by
        // 100 to 1.25.
        assertTrue(quote.getBaseRecord() instanceof Header);
        assertEquals(1.25, quote.getBaseRecord().getTurnoverRate(), 1e-9);
    }
}
