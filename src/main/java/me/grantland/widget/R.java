package me.grantland.widget;

public final class R {
    private R() {}

    public static final class Styleable {

        public static final int AutofitTextView_minTextSize = 0;

        public static final int AutofitTextView_precision = 1;

        public static final int AutofitTextView_sizeToFit = 2;

        public static final int[] AutofitTextView = {
            2130968886,
            2130968912,
            2130968994
        };
    }
}
