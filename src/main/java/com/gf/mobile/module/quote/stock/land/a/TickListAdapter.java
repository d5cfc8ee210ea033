/*
 * Holds the tick rows of the landscape quote screen. setTicks merges pushed ticks in at the top or
 * replaces the rows from other sources. It then trims the list to 10 or 20 rows, depending on
 * extended, and pads shorter lists with blank Stats up to 10. getView prints time, volume and
 * price, colours the price against lastPrice and shows dashes for rows with a zero price. setQuote
 * must be called before any row is drawn, because volume formatting reads the quote's exchange and
 * type.
 */
package com.gf.mobile.module.quote.stock.land.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.cache.model.PageData;
import model.measure.Stats;
import app.stream.TickStream;

import com.gf.mobile.common.util.Utils;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.quotation.R;

import gf.quote.object.market.Exchange;
import gf.quote.object.secu.SecuType1;

import java.util.ArrayList;
import java.util.List;

public class TickListAdapter extends BaseAdapter {

    private Context context;
    private PageData quote;
    private int riseColor ;
    private int fallColor ;
    private int flatColor ;
    /**
     * Newest tick first; index 0 is the head that pushed ticks are compared against.
     */
    private List<Stats> ticks = new ArrayList<Stats>() ;
    /**
     * Decimal places for prices, taken from the stream's offset on each non-empty setTicks.
     */
    private int precision = 2;
    /**
     * Reference price for colouring. Only positive values are stored, so 0 means there is no
     * reference yet.
     */
    private double lastPrice;
    /**
     * Sets the row cap in setTicks, 20 when true and 10 otherwise. It takes effect at the next
     * setTicks.
     */
    protected boolean extended;

    public TickListAdapter(Context c) {
        this.context = c;
        ticks = new ArrayList<Stats>();
        riseColor = c.getResources().getColor(R.color.rise);
        fallColor = c.getResources().getColor(R.color.fall);
        flatColor = c.getResources().getColor(R.color.flat);

        // start with ten empty rows
        for(int i=0;i<10;i++){
            ticks.add(new Stats());
        }
    }

    public void setQuote(PageData quote) {
        this.quote = quote;
    }

    @Override
    public int getCount() {
        return ticks.size();
    }

    @Override
    public Object getItem(int position) {
        return ticks.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_tick_list_for_land_item, parent, false);
            holder = new ViewHolder();
            holder.priceView = (TextView) convertView.findViewById(R.id.price_tv);
            holder.timeView = (TextView) convertView.findViewById(R.id.tick_time_tv);
            holder.volumeView = (TextView) convertView.findViewById(R.id.volume_tv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        if(position>=ticks.size()) return convertView;

        Stats t = ticks.get(position);
        holder.timeView.setText(Utils.formatQuoteTimeToHHmm(t.getTime()));
        // Volume is formatted from its absolute value, using the quote's exchange and security
        // type.
        holder.volumeView.setText(Utils.reBuildVolume(quote.getExchange(),quote.getSecuType1(),Math.abs(t.getVolume())));
        // For sectors and indices the price cell is not touched, so only time and volume are
        // updated.
        if(!isSectorOrIndex()){
            holder.priceView.setText(Utils.reBuildNum(precision,t.getPrice()));
            // Example with lastPrice 10: 9.8 gets the fall colour, 10.2 the rise colour and 10 the
            // flat colour. With no reference, the colour is left as it was.
            if(lastPrice>0){
                if((lastPrice-t.getPrice())>0){
                    holder.priceView.setTextColor(fallColor);
                }else if((lastPrice-t.getPrice())<0&&Math.abs(t.getPrice())>0){
                    holder.priceView.setTextColor(riseColor);
                }else{
                    holder.priceView.setTextColor(flatColor);
                }
            }
            // Blank padding rows have price 0 and show dashes in the flat colour, which overrides
            // any colour set above.
            if(t.getPrice()==0.00d){
                holder.volumeView.setTextColor(flatColor);
                holder.volumeView.setText("--");
                holder.priceView.setText("--");
                holder.priceView.setTextColor(flatColor);
                holder.timeView.setText("--");
                holder.timeView.setTextColor(flatColor);
            }
        }
        return convertView;
    }

    private boolean isSectorOrIndex(){
        // Without a quote, the row is treated as an ordinary security.
        if(quote==null) return false;
        return quote.getExchange()==Exchange.SECT.getValue()||quote.getSecuType1()== SecuType1.ST_INDEX.getValue()||quote.getSecuType1()== SecuType1.ST_SECTOR.getValue();
    }

    public void setLastPrice(double lastPrice) {
        if(lastPrice>0){
            this.lastPrice = lastPrice;
        }
    }

    public void setTicks(TickStream tickStream, double lastPrice){
        // A null or empty stream leaves the rows and the precision unchanged and does not redraw.
        if(tickStream==null||tickStream.getTicks()==null||tickStream.getTicks().size()==0) return;
        precision = tickStream.getOffset();
        if(lastPrice>0){
            this.lastPrice = lastPrice;
        }
        // Pushed ticks are walked from the end of the batch to its start. Each is inserted at
        // index 0 only if it is newer than the current head, or has the same time and a higher id;
        // older and duplicate ticks are dropped. Example: the head is time 100, id 5, and the
        // batch is [100/6, 101/1]. 101/1 is inserted first, then 100/6 is rejected as older than
        // the new head.
        if(tickStream.getSource()== DomainDataSource.NETWORK_PUSH){
            for(int i = tickStream.getTicks().size()-1;i>=0;i--){
                Stats s = (Stats) tickStream.getTicks().get(i);
                if(s==null) continue;
                if(ticks.size()>0){
                    Stats old = ticks.get(0);
                    if(s.getTime()>old.getTime()){
                        ticks.add(0,s);
                    }else if(s.getTime()==old.getTime()&&s.getId()>old.getId()){
                        ticks.add(0,s);
                    }
                }else{
                    ticks.add(0,s);
                }
            }
        }else{
            // Any other source replaces the rows with the batch in its given order.
            ticks.clear();
            ticks.addAll(tickStream.getTicks());
        }

        // Example: with extended false, 14 rows are cut to the first 10 and 6 rows get 4 blank
        // Stats appended. With extended true, 10 to 20 rows are kept as they are.
        int processCount = extended?20:10;
        if(ticks!=null){
            if(ticks.size()>processCount){
                // The first rows are copied into a new list, so the older ones are released.
                ticks = new ArrayList<Stats>(ticks.subList(0,processCount));
            }else if(ticks.size()<10){
                int fillCount = 10-ticks.size();
                for(int i=0;i<fillCount;i++){
                    ticks.add(new Stats());
                }
            }
        }
        this.notifyDataSetChanged();
    }

    public void setExtended(boolean extended){
        // Neither trims nor redraws on its own.
        this.extended = extended;
    }

    /**
     * Cached cell views of one row, kept in the row view's tag by getView.
     */
    public class ViewHolder{
        public TextView priceView;
        public TextView timeView;
        public TextView volumeView;
    }
}
