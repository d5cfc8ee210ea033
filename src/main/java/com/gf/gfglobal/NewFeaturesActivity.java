/*
 * Shows a swipeable three-image guide and records that it has been seen. onCreate fills a
 * ViewPager through OnboardingPagerAdapter, ties the dot bar to it and writes the guide version to
 * the global_pref preferences. needShowGuide reads that version back for callers. The last page's
 * button leads through GuideStartClickListener to onClickStartApp.
 */
package com.gf.gfglobal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gf.app.base.GFBaseActivity;
import com.gf.app.util.Logger;
import com.gf.gfglobal.view.DotStyleNavBar;


public class NewFeaturesActivity extends GFBaseActivity {

    private int[] guideImageIds = new int[] {
            2131231512,
            2131231513,
            2131231514
    };

    private boolean guideShown = false;

    /**
     * Stores version 1 under guide_page_version with commit, which writes synchronously.
     * needShowGuide compares against its own copy of the same constant, so both must change
     * together for the guide to show again.
     */
    private void markGuideShown() {
        int currVersion = 1;
        SharedPreferences pref = getSharedPreferences("global_pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("guide_page_version", currVersion);
        edit.commit();
        Logger.logVerbose("NewFeaturesActivity", "new version" + currVersion);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void onClickStartApp(View v) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewNoTitle(2131427361);

        ViewPager viewPager = findViewById(2131296745);
        viewPager.setAdapter(new OnboardingPagerAdapter(this));
        DotStyleNavBar navbar = findViewById(2131296434);

        // 有多页才显示小点点
        if (viewPager.getAdapter().getCount() > 1) {
            navbar.setViewPager(viewPager);
        } else {
            navbar.setVisibility(View.INVISIBLE);
        }

        // 标记已经显示过
        markGuideShown();
    }

    /**
     * Returns true while the stored version is below 1. A fresh install reads the default 0 and
     * gets true; once markGuideShown has stored 1, it returns false.
     */
    public static boolean needShowGuide(Context ctx) {

        int currVersion = 1;

        SharedPreferences pref = ctx.getSharedPreferences("global_pref", Context.MODE_PRIVATE);
        int preVersion = pref.getInt("guide_page_version", 0);

        Logger.logVerbose("NewFeaturesActivity", "needShow preVersion "
                + preVersion + " currVersion " + currVersion);

        return preVersion < currVersion;
    }

    class OnboardingPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        public OnboardingPagerAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return guideImageIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions are 0-based. With three images, position 2 gives pageNo 3, the last page,
            // which gets its own layout and the start-button listener; positions 0 and 1 use the
            // other layout.
            int pageNo = position + 1;
            int pageLayout = pageNo == getCount() ?
                    2131427476
                    : 2131427475;

            View view = this.inflater.inflate(pageLayout, container, false);
            ImageView imgView = view.findViewById(R.id.image);
            imgView.setImageResource(guideImageIds[position]);

            if (pageNo == getCount()) {
                view.findViewById(2131296476)
                        .setOnClickListener(new GuideStartClickListener(NewFeaturesActivity.this));
            }

            container.addView(view, 0);

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }
    }

}
