/*
 * Supplies an in-app soft keyboard as a FrameLayout that swaps among four lazily inflated key
 * layouts: a letter pad, a stock code pad, a number pad and a price pad. A caller picks a layout
 * with one of the show methods and passes the EditText the keys should write into. That target is
 * kept in editText and the shown layout in currentView, and every later click uses both. onClick
 * turns a character key into text inserted at the target's selection start, and turns function
 * keys into integer codes sent to the FuncKeyListener, which decides what cancel, done, layout
 * switching, rate and clear keys do. The enable and getter helpers act on whichever layout is
 * current, so a show method must run before them.
 */
package com.gf.app.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.gf.app.R;
import com.gf.app.util.Logger;

/**
 * Every bound key in every layout registers this view as its click listener, so all key presses
 * route through onClick below.
 */
public class KeyboardView extends FrameLayout implements View.OnClickListener {
    /**
     * Cached from getContext() by initContext in the constructors and used as the inflation
     * context for the key layouts.
     */
    private Context context;

    /**
     * Each of the four layout fields stays null until its show method first inflates it, and is
     * then reused on later shows. Its listeners, and for the letter and stock code pads its skin,
     * are therefore set up only once.
     */
    private View stockCodeView;

    private View numberView;

    private View abcView;
    private View priceView;

    /**
     * 字母大小写
     */
    private boolean upperCase = false;

    /**
     * The layout currently attached as a child, or null before the first show call. Show methods
     * compare against it to decide whether to remove the old layout and re-add a cached one, and
     * the enable helpers search it for keys.
     */
    private View currentView;

    /**
     * Target of character insertion and deletion, and the view passed to the listener. Each show
     * call replaces it, so a keyboard shared across fields writes into whichever field was passed
     * in last.
     */
    private EditText editText;

    /**
     * Optional; while it is null, function keys other than delete and caps lock do nothing.
     */
    private FuncKeyListener funcKeyListener;

    /**
     * Called after super in the constructors so that context is set before any show method
     * inflates a layout.
     */
    private void initContext() {
        context = getContext();
    }

    /**
     * Receives function key presses as integer codes: 100 cancel, 101 done, 102 the btn_abc key,
     * 103 the btn_number key, 104 after a delete, 200 to 203 the four rate keys, 301 the system
     * keyboard key and 302 clear. The editText argument is whatever the latest show call received.
     */
    public interface FuncKeyListener {
        void onFuncKeyClick(EditText editText, int key);
    }

    /**
     * Code-only constructor with no attributes.
     */
    public KeyboardView(Context context) {
        super(context);
        initContext();
    }

    /**
     * Delegates to the three-argument constructor with no default style attribute, so initContext
     * runs exactly once on this path.
     */
    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext();
    }

    /**
     * Shows the letter layout for edit and enables its btn_number key only when isShowNumberKey is
     * true. Every call resets the letters to lower case through setUpperCase(false). On the very
     * first inflation upperCase is already false, so that call changes nothing and the labels come
     * from the layout itself.
     */
    public void showAbcKeyboard(EditText edit, boolean isShowNumberKey) {
        // Detaches a different layout so only one keyboard is a child at a time. The letter layout
        // is left in place when it is already current, because adding a view that still has a
        // parent would throw.
        if (currentView != null && currentView != abcView) {
            removeView(currentView);
            currentView = null;
        }
        editText = edit;

        // First use: inflate with no parent, attach, bind listeners, then apply the skin. The skin
        // comes after inflation because it looks keys up inside abcView.
        if (null == abcView) {
            abcView = FrameLayout.inflate(context, R.layout.keyboard_abc_layout, null);
            addView(abcView);
            bindKeys(abcView);
            applyAbcSkin();
        } else {
            if (currentView != abcView) {
                addView(abcView);
            }
        }
        currentView = abcView;

        setUpperCase(false);
        // The lookup is cast to Button, so the letter layout's btn_number must be a Button.
        Button btnNumber = (Button) abcView.findViewById(R.id.btn_number);
        btnNumber.setEnabled(isShowNumberKey);
    }

    /**
     * Shows the stock code layout for edit. Here the isShowNumberKey flag enables or disables that
     * layout's btn_abc key, whose clicks report code 102. It uses the same remove, inflate-once,
     * re-add sequence as showAbcKeyboard but leaves the letter case alone.
     */
    public void showStockCodeKeyboard(EditText edit, boolean isShowNumberKey) {
        if (currentView != null && currentView != stockCodeView) {
            removeView(currentView);
            currentView = null;
        }
        editText = edit;

        if (null == stockCodeView) {
            stockCodeView = FrameLayout.inflate(context, R.layout.keyboard_stockcode_number_layout, null);
            addView(stockCodeView);
            bindKeys(stockCodeView);
            applyStockCodeSkin();
        } else {
            if (currentView != stockCodeView) {
                addView(stockCodeView);
            }
        }
        currentView = stockCodeView;

        // Despite the local name, this is the btn_abc key of the stock code layout.
        Button btnNumber = (Button) stockCodeView.findViewById(R.id.btn_abc);
        btnNumber.setEnabled(isShowNumberKey);
    }

    /**
     * Shows the number layout for edit. No skin is applied and no key is enabled or disabled here,
     * so the layout's own styling and enabled states stand.
     */
    public void showNumberKeyboard(EditText edit) {
        if (currentView != null && currentView != numberView) {
            removeView(currentView);
            currentView = null;
        }
        editText = edit;

        if (null == numberView) {
            numberView = FrameLayout.inflate(context, R.layout.keyboard_number_layout, null);
            addView(numberView);
            bindKeys(numberView);

        } else {
            if (currentView != numberView) {
                addView(numberView);
            }
        }
        currentView = numberView;
    }

    /**
     * Shows the price layout for edit and re-enables its done key on every call, undoing any
     * earlier setDoneKeyEnable(false) on this layout.
     */
    public void showPriceKeyboard(EditText edit){
        if (currentView != null && currentView != priceView) {
            removeView(currentView);
        }
        editText = edit;

        if (null == priceView) {
            priceView = FrameLayout.inflate(context, R.layout.keyboard_price_layout, null);
            addView(priceView);
            bindKeys(priceView);
        } else {
            if (currentView != priceView) {
                addView(priceView);
            }
        }
        currentView = priceView;

        Button btnDone = (Button) priceView.findViewById(R.id.btn_done);
        btnDone.setEnabled(true);
    }

    /**
     * Sets the background and icon of an image key. Ids missing from parentView are skipped, so
     * the same helper serves layouts that lack a given key.
     */
    private void setImageKeyStyle(View parentView, int keyId, int bgDrawableId, int imageDrawableId) {
        ImageButton imageButton = (ImageButton) parentView.findViewById(keyId);
        if (null != imageButton) {
            imageButton.setBackground(getResources().getDrawable(bgDrawableId));
            imageButton.setImageDrawable(getResources().getDrawable(imageDrawableId));
        }
    }

    /**
     * Sets the background drawable and text colors of a text key and skips ids missing from
     * parentView. textColor is read through getColorStateList, so a selector resource can vary the
     * color with the key's state.
     */
    private void setKeyStyle(View parentView, int keyId, int bg, int textColor) {
        Button button = (Button) parentView.findViewById(keyId);
        if (null != button) {
            button.setBackground(getResources().getDrawable(bg));
            button.setTextColor(getResources().getColorStateList(textColor));
        }
    }

    /**
     * Relabels one key; missing ids are ignored.
     */
    private void setKeyText(View parentView, int keyId, String text) {
        Button button = (Button) parentView.findViewById(keyId);
        if (null != button) {
            button.setText(text);
        }
    }

    /**
     * Relabels all 26 letter keys and swaps the caps lock icon. It acts only when the letter
     * layout exists and the requested case differs from upperCase, so repeat calls are no-ops.
     * onClick also reads upperCase to choose the inserted letter, and this method is what keeps
     * the labels and the inserted text in step.
     */
    private void setUpperCase(boolean isUpper) {
        if (null != abcView && upperCase != isUpper) {
            upperCase = isUpper;
            if (upperCase) {
                setKeyText(abcView, R.id.btn_abc_a, "A");
                setKeyText(abcView, R.id.btn_abc_b, "B");
                setKeyText(abcView, R.id.btn_abc_c, "C");
                setKeyText(abcView, R.id.btn_abc_d, "D");
                setKeyText(abcView, R.id.btn_abc_e, "E");
                setKeyText(abcView, R.id.btn_abc_f, "F");
                setKeyText(abcView, R.id.btn_abc_g, "G");
                setKeyText(abcView, R.id.btn_abc_h, "H");
                setKeyText(abcView, R.id.btn_abc_i, "I");
                setKeyText(abcView, R.id.btn_abc_j, "J");
                setKeyText(abcView, R.id.btn_abc_k, "K");
                setKeyText(abcView, R.id.btn_abc_l, "L");
                setKeyText(abcView, R.id.btn_abc_m, "M");
                setKeyText(abcView, R.id.btn_abc_n, "N");
                setKeyText(abcView, R.id.btn_abc_o, "O");
                setKeyText(abcView, R.id.btn_abc_p, "P");
                setKeyText(abcView, R.id.btn_abc_q, "Q");
                setKeyText(abcView, R.id.btn_abc_r, "R");
                setKeyText(abcView, R.id.btn_abc_s, "S");
                setKeyText(abcView, R.id.btn_abc_t, "T");
                setKeyText(abcView, R.id.btn_abc_u, "U");
                setKeyText(abcView, R.id.btn_abc_v, "V");
                setKeyText(abcView, R.id.btn_abc_w, "W");
                setKeyText(abcView, R.id.btn_abc_x, "X");
                setKeyText(abcView, R.id.btn_abc_y, "Y");
                setKeyText(abcView, R.id.btn_abc_z, "Z");

                // Upper case shows the keyboard_abc_switch2 icon; the lower case branch below uses
                // keyboard_abc_switch1, both on the same key background.
                setImageKeyStyle(abcView, R.id.btn_capslock, R.drawable.skin_selector_trade_key_bg_1, R.drawable.keyboard_abc_switch2);
            } else {
                setKeyText(abcView, R.id.btn_abc_a, "a");
                setKeyText(abcView, R.id.btn_abc_b, "b");
                setKeyText(abcView, R.id.btn_abc_c, "c");
                setKeyText(abcView, R.id.btn_abc_d, "d");
                setKeyText(abcView, R.id.btn_abc_e, "e");
                setKeyText(abcView, R.id.btn_abc_f, "f");
                setKeyText(abcView, R.id.btn_abc_g, "g");
                setKeyText(abcView, R.id.btn_abc_h, "h");
                setKeyText(abcView, R.id.btn_abc_i, "i");
                setKeyText(abcView, R.id.btn_abc_j, "j");
                setKeyText(abcView, R.id.btn_abc_k, "k");
                setKeyText(abcView, R.id.btn_abc_l, "l");
                setKeyText(abcView, R.id.btn_abc_m, "m");
                setKeyText(abcView, R.id.btn_abc_n, "n");
                setKeyText(abcView, R.id.btn_abc_o, "o");
                setKeyText(abcView, R.id.btn_abc_p, "p");
                setKeyText(abcView, R.id.btn_abc_q, "q");
                setKeyText(abcView, R.id.btn_abc_r, "r");
                setKeyText(abcView, R.id.btn_abc_s, "s");
                setKeyText(abcView, R.id.btn_abc_t, "t");
                setKeyText(abcView, R.id.btn_abc_u, "u");
                setKeyText(abcView, R.id.btn_abc_v, "v");
                setKeyText(abcView, R.id.btn_abc_w, "w");
                setKeyText(abcView, R.id.btn_abc_x, "x");
                setKeyText(abcView, R.id.btn_abc_y, "y");
                setKeyText(abcView, R.id.btn_abc_z, "z");

                setImageKeyStyle(abcView, R.id.btn_capslock, R.drawable.skin_selector_trade_key_bg_1, R.drawable.keyboard_abc_switch1);
            }
        }
    }

    /**
     * Binds every key id known to any of the four layouts. findViewById returns null for ids a
     * given layout lacks and bindClickListener skips those, so one list serves all layouts. A new
     * key needs its id added here as well as a branch in onClick.
     */
    private void bindKeys(View keyboardView) {
        bindClickListener(keyboardView, R.id.btn_num_null);
        bindClickListener(keyboardView, R.id.btn_num_0);
        bindClickListener(keyboardView, R.id.btn_num_1);
        bindClickListener(keyboardView, R.id.btn_num_2);
        bindClickListener(keyboardView, R.id.btn_num_3);
        bindClickListener(keyboardView, R.id.btn_num_4);
        bindClickListener(keyboardView, R.id.btn_num_5);
        bindClickListener(keyboardView, R.id.btn_num_6);
        bindClickListener(keyboardView, R.id.btn_num_7);
        bindClickListener(keyboardView, R.id.btn_num_8);
        bindClickListener(keyboardView, R.id.btn_num_9);
        bindClickListener(keyboardView, R.id.btn_num_00);
        bindClickListener(keyboardView, R.id.btn_num_000);
        bindClickListener(keyboardView, R.id.btn_num_600);
        bindClickListener(keyboardView, R.id.btn_num_300);
        bindClickListener(keyboardView, R.id.btn_num_002);

        bindClickListener(keyboardView, R.id.btn_num_dot);

        bindClickListener(keyboardView, R.id.btn_rate_all);
        bindClickListener(keyboardView, R.id.btn_rate_half);
        bindClickListener(keyboardView, R.id.btn_rate_third);
        bindClickListener(keyboardView, R.id.btn_rate_quarter);

        bindClickListener(keyboardView, R.id.btn_cancel);
        bindClickListener(keyboardView, R.id.btn_del);
        bindClickListener(keyboardView, R.id.btn_done);

        bindClickListener(keyboardView, R.id.btn_abc);
        bindClickListener(keyboardView, R.id.btn_number);
        bindClickListener(keyboardView, R.id.btn_capslock);
        bindClickListener(keyboardView, R.id.btn_system_keyboard);
        bindClickListener(keyboardView, R.id.btn_abc_a);
        bindClickListener(keyboardView, R.id.btn_abc_b);
        bindClickListener(keyboardView, R.id.btn_abc_c);
        bindClickListener(keyboardView, R.id.btn_abc_d);
        bindClickListener(keyboardView, R.id.btn_abc_e);
        bindClickListener(keyboardView, R.id.btn_abc_f);
        bindClickListener(keyboardView, R.id.btn_abc_g);
        bindClickListener(keyboardView, R.id.btn_abc_h);
        bindClickListener(keyboardView, R.id.btn_abc_i);
        bindClickListener(keyboardView, R.id.btn_abc_j);
        bindClickListener(keyboardView, R.id.btn_abc_k);
        bindClickListener(keyboardView, R.id.btn_abc_l);
        bindClickListener(keyboardView, R.id.btn_abc_m);
        bindClickListener(keyboardView, R.id.btn_abc_n);
        bindClickListener(keyboardView, R.id.btn_abc_o);
        bindClickListener(keyboardView, R.id.btn_abc_p);
        bindClickListener(keyboardView, R.id.btn_abc_q);
        bindClickListener(keyboardView, R.id.btn_abc_r);
        bindClickListener(keyboardView, R.id.btn_abc_s);
        bindClickListener(keyboardView, R.id.btn_abc_t);
        bindClickListener(keyboardView, R.id.btn_abc_u);
        bindClickListener(keyboardView, R.id.btn_abc_v);
        bindClickListener(keyboardView, R.id.btn_abc_w);
        bindClickListener(keyboardView, R.id.btn_abc_x);
        bindClickListener(keyboardView, R.id.btn_abc_y);
        bindClickListener(keyboardView, R.id.btn_abc_z);

        bindClickListener(keyboardView, R.id.btn_space);

        bindClickListener(keyboardView, R.id.btn_clear);
    }

    /**
     * The null check lets bindKeys pass ids that only some layouts contain.
     */
    private void bindClickListener(View parentView, int keyId) {
        View v = parentView.findViewById(keyId);
        if (null != v) {
            v.setOnClickListener(this);
        }
    }

    /**
     * Works in two stages. The chain below either sets clickedKey for a character key or performs
     * a function key's work, then the shared tail inserts clickedKey into editText if it is
     * non-empty. Function keys leave clickedKey empty, so nothing is inserted for them. For
     * example, with "60" in the field and the cursor at 2, the 0 key gives "600", while the 600
     * key inserts three digits and gives "60600".
     */
    @Override
    public void onClick(View v) {
        // Empty means nothing to insert; the TextUtils.isEmpty check below relies on this default.
        String clickedKey = "";
        int key = v.getId();

        // Checked on its own before the chain. btn_num_null matches no branch below, so clickedKey
        // stays "0" and a zero is inserted.
        if (key == R.id.btn_num_null){
            clickedKey = "0";
        }
        if (key == R.id.btn_num_0) {
            clickedKey = "0";
        } else if (key == R.id.btn_num_1) {
            clickedKey = "1";
        } else if (key == R.id.btn_num_2) {
            clickedKey = "2";
        } else if (key == R.id.btn_num_3) {
            clickedKey = "3";
        } else if (key == R.id.btn_num_4) {
            clickedKey = "4";
        } else if (key == R.id.btn_num_5) {
            clickedKey = "5";
        } else if (key == R.id.btn_num_6) {
            clickedKey = "6";
        } else if (key == R.id.btn_num_7) {
            clickedKey = "7";
        } else if (key == R.id.btn_num_8) {
            clickedKey = "8";
        } else if (key == R.id.btn_num_9) {
            clickedKey = "9";
        } else if (key == R.id.btn_num_dot) {
            clickedKey = ".";
        } else if (key == R.id.btn_num_00) {
            clickedKey = "00";
        } else if (key == R.id.btn_num_000) {
            clickedKey = "000";
        } else if (key == R.id.btn_num_002) {
            clickedKey = "002";
        } else if (key == R.id.btn_num_600) {
            clickedKey = "600";
        } else if (key == R.id.btn_num_300) {
            clickedKey = "300";
        } else if (key == R.id.btn_abc_a) {
            if (upperCase) {
                clickedKey = "A";
            } else {
                clickedKey = "a";
            }
        } else if (key == R.id.btn_abc_b) {
            if (upperCase) {
                clickedKey = "B";
            } else {
                clickedKey = "b";
            }
        } else if (key == R.id.btn_abc_c) {
            if (upperCase) {
                clickedKey = "C";
            } else {
                clickedKey = "c";
            }
        } else if (key == R.id.btn_abc_d) {
            if (upperCase) {
                clickedKey = "D";
            } else {
                clickedKey = "d";
            }
        } else if (key == R.id.btn_abc_e) {
            if (upperCase) {
                clickedKey = "E";
            } else {
                clickedKey = "e";
            }
        } else if (key == R.id.btn_abc_f) {
            if (upperCase) {
                clickedKey = "F";
            } else {
                clickedKey = "f";
            }
        } else if (key == R.id.btn_abc_g) {
            if (upperCase) {
                clickedKey = "G";
            } else {
                clickedKey = "g";
            }
        } else if (key == R.id.btn_abc_h) {
            if (upperCase) {
                clickedKey = "H";
            } else {
                clickedKey = "h";
            }
        } else if (key == R.id.btn_abc_i) {
            if (upperCase) {
                clickedKey = "I";
            } else {
                clickedKey = "i";
            }
        } else if (key == R.id.btn_abc_j) {
            if (upperCase) {
                clickedKey = "J";
            } else {
                clickedKey = "j";
            }
        } else if (key == R.id.btn_abc_k) {
            if (upperCase) {
                clickedKey = "K";
            } else {
                clickedKey = "k";
            }
        } else if (key == R.id.btn_abc_l) {
            if (upperCase) {
                clickedKey = "L";
            } else {
                clickedKey = "l";
            }
        } else if (key == R.id.btn_abc_m) {
            if (upperCase) {
                clickedKey = "M";
            } else {
                clickedKey = "m";
            }
        } else if (key == R.id.btn_abc_n) {
            if (upperCase) {
                clickedKey = "N";
            } else {
                clickedKey = "n";
            }
        } else if (key == R.id.btn_abc_o) {
            if (upperCase) {
                clickedKey = "O";
            } else {
                clickedKey = "o";
            }
        } else if (key == R.id.btn_abc_p) {
            if (upperCase) {
                clickedKey = "P";
            } else {
                clickedKey = "p";
            }
        } else if (key == R.id.btn_abc_q) {
            if (upperCase) {
                clickedKey = "Q";
            } else {
                clickedKey = "q";
            }
        } else if (key == R.id.btn_abc_r) {
            if (upperCase) {
                clickedKey = "R";
            } else {
                clickedKey = "r";
            }
        } else if (key == R.id.btn_abc_s) {
            if (upperCase) {
                clickedKey = "S";
            } else {
                clickedKey = "s";
            }
        } else if (key == R.id.btn_abc_t) {
            if (upperCase) {
                clickedKey = "T";
            } else {
                clickedKey = "t";
            }
        } else if (key == R.id.btn_abc_u) {
            if (upperCase) {
                clickedKey = "U";
            } else {
                clickedKey = "u";
            }
        } else if (key == R.id.btn_abc_v) {
            if (upperCase) {
                clickedKey = "V";
            } else {
                clickedKey = "v";
            }
        } else if (key == R.id.btn_abc_w) {
            if (upperCase) {
                clickedKey = "W";
            } else {
                clickedKey = "w";
            }
        } else if (key == R.id.btn_abc_x) {
            if (upperCase) {
                clickedKey = "X";
            } else {
                clickedKey = "x";
            }
        } else if (key == R.id.btn_abc_y) {
            if (upperCase) {
                clickedKey = "Y";
            } else {
                clickedKey = "y";
            }
        } else if (key == R.id.btn_abc_z) {
            if (upperCase) {
                clickedKey = "Z";
            } else {
                clickedKey = "z";
            }
        } else if (key == R.id.btn_space) {
            clickedKey = " ";
        } else if (key == R.id.btn_del) {
            if (null != editText) {
                Editable editable = editText.getEditableText();
                if (null != editable) {
                    if (editable.length() > 0) {
                        int curIndex = editText.getSelectionStart();
                        if (curIndex > 0) {
                            editable.delete(curIndex - 1, curIndex);
                        }
                    }
                }
            }

            if (null != funcKeyListener) {
                funcKeyListener.onFuncKeyClick(editText, 104);
            }
        } else if (key == R.id.btn_capslock) {
            // Handled locally with no listener call: flips the case and relabels the keys.
            setUpperCase(!upperCase);
        } else if (key == R.id.btn_cancel) {
            if (null != funcKeyListener) {
                funcKeyListener.onFuncKeyClick(editText, 100);
            }
        } else if (key == R.id.btn_done) {
            if (null != funcKeyListener) {
                funcKeyListener.onFuncKeyClick(editText, 101);
            }
        } else if (key == R.id.btn_abc) {
            if (null != funcKeyListener) {
                funcKeyListener.onFuncKeyClick(editText, 102);
            }
        } else if (key == R.id.btn_number) {
            if (null != funcKeyListener) {
                funcKeyListener.onFuncKeyClick(editText, 103);
            }
        } else if (key == R.id.btn_rate_all) {
            if (null != funcKeyListener) {
                funcKeyListener.onFuncKeyClick(editText, 200);
            }
        } else if (key == R.id.btn_rate_half) {
            if (null != funcKeyListener) {
                funcKeyListener.onFuncKeyClick(editText, 201);
            }
        } else if (key == R.id.btn_rate_third) {
            if (null != funcKeyListener) {
                funcKeyListener.onFuncKeyClick(editText, 202);
            }
        } else if (key == R.id.btn_rate_quarter) {
            if (null != funcKeyListener) {
                funcKeyListener.onFuncKeyClick(editText, 203);
            }
        } else if (key == R.id.btn_system_keyboard) {
            if (null != funcKeyListener) {
                funcKeyListener.onFuncKeyClick(editText, 301);
            }
        } else if (key == R.id.btn_clear) {
            if (null != funcKeyListener) {
                funcKeyListener.onFuncKeyClick(editText, 302);
            }
        }

        // Logs every click, including function keys, for which clickedKey is empty.
        Logger.logVerbose("QuickTradeKeyboardView", "按键被点击了 clicked key = " + clickedKey);

        // Inserts only at getSelectionStart. If a range is selected, the text goes in before it
        // and the selected text stays.
        if (null != editText && !TextUtils.isEmpty(clickedKey)) {
            if (null != editText.getEditableText()) {
                int index = editText.getSelectionStart();
                editText.getEditableText().insert(index, clickedKey);
            } else {
                // Fallback when the field exposes no Editable: the key's text replaces the whole
                // content instead of being inserted.
                editText.setText(clickedKey);
            }
        }
    }

    /**
     * Enables or disables the done key of the current layout and does nothing if that layout has
     * none. currentView is dereferenced directly, so a show method must have run first. For the
     * price layout, the next showPriceKeyboard turns done back on.
     */
    public void setDoneKeyEnable(boolean enable) {
        Button btnDone = (Button) currentView.findViewById(R.id.btn_done);
        if (null == btnDone) {
            return;
        }
        btnDone.setEnabled(enable);
    }

    /**
     * Same pattern for btn_abc of the current layout; a later showStockCodeKeyboard resets that
     * key from its isShowNumberKey argument.
     */
    public void setABCKeyEnable(boolean enable) {
        Button btnDone = (Button) currentView.findViewById(R.id.btn_abc);
        if (null == btnDone) {
            return;
        }
        btnDone.setEnabled(enable);
    }

    /**
     * Same pattern for the system keyboard key, looked up as a plain View so it need not be a
     * Button.
     */
    public void setSystemKeyEnable(boolean enable) {
        View btnDone = currentView.findViewById(R.id.btn_system_keyboard);
        if (null == btnDone) {
            return;
        }
        btnDone.setEnabled(enable);
    }

    /**
     * Returns the current layout's done key, or null if that layout has none; it also needs a
     * prior show call.
     */
    public Button getDoneKeyButton() {
        Button btnDone = (Button) currentView.findViewById(R.id.btn_done);
        return btnDone;
    }

    /**
     * Replaces any earlier listener. Passing null turns all function keys except delete and caps
     * lock into no-ops.
     */
    public void setOnFuncKeyClickListener(FuncKeyListener listener) {
        funcKeyListener = listener;
    }

    /**
     * Styles the stock code layout once, right after its first inflation. Digit and shortcut keys
     * share the trade key background and text color selector, btn_abc gets its own text color, the
     * system, cancel and delete keys get icons, and done gets a separate background and text
     * color.
     */
    private void applyStockCodeSkin() {
        if (null == stockCodeView) {
            return;
        }
        stockCodeView.setBackgroundColor(getResources().getColor(R.color.trade_key_divider_color));

        setKeyStyle(stockCodeView, R.id.btn_num_0, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(stockCodeView, R.id.btn_num_1, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(stockCodeView, R.id.btn_num_2, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(stockCodeView, R.id.btn_num_3, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(stockCodeView, R.id.btn_num_4, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(stockCodeView, R.id.btn_num_5, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(stockCodeView, R.id.btn_num_6, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(stockCodeView, R.id.btn_num_7, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(stockCodeView, R.id.btn_num_8, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(stockCodeView, R.id.btn_num_9, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(stockCodeView, R.id.btn_num_00, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(stockCodeView, R.id.btn_num_002, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(stockCodeView, R.id.btn_num_000, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(stockCodeView, R.id.btn_num_600, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(stockCodeView, R.id.btn_num_300, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);

        // This key uses the same text color resource as the letter layout's btn_number, which sets
        // both layout switch keys apart from the character keys.
        setKeyStyle(stockCodeView, R.id.btn_abc, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_abc_key_text_color);

        setImageKeyStyle(stockCodeView, R.id.btn_system_keyboard, R.drawable.skin_selector_trade_key_bg_1, R.drawable.skin_keyboard_system);
        setImageKeyStyle(stockCodeView, R.id.btn_cancel, R.drawable.skin_selector_trade_key_bg_1, R.drawable.skin_keyboard_cancel);
        setImageKeyStyle(stockCodeView, R.id.btn_del, R.drawable.skin_selector_trade_key_bg_1, R.drawable.skin_keyboard_delete);

        setKeyStyle(stockCodeView, R.id.btn_done, R.drawable.skin_selector_main_view_sell_bg, R.color.main_view_with_bsbg_text_color);
    }

    /**
     * Styles the letter layout once after its first inflation, in the same way as
     * applyStockCodeSkin. The caps lock key is not styled here because setUpperCase sets its
     * background and icon whenever the case changes.
     */
    private void applyAbcSkin() {
        if (null == abcView) {
            return;
        }
        abcView.setBackgroundColor(getResources().getColor(R.color.trade_key_divider_color));

        setKeyStyle(abcView, R.id.btn_abc_a, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_b, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_c, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_d, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_e, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_f, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_g, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_h, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_i, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_j, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_k, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_l, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_m, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_n, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_o, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_p, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_q, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_r, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_s, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_t, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_u, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_v, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_w, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_x, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_y, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_abc_z, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);

        setKeyStyle(abcView, R.id.btn_number, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_abc_key_text_color);
        setKeyStyle(abcView, R.id.btn_num_dot, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);
        setKeyStyle(abcView, R.id.btn_space, R.drawable.skin_selector_trade_key_bg_1, R.color.selector_trade_key_text_color);

        setImageKeyStyle(abcView, R.id.btn_cancel, R.drawable.skin_selector_trade_key_bg_1, R.drawable.skin_keyboard_cancel);
        setImageKeyStyle(abcView, R.id.btn_del, R.drawable.skin_selector_trade_key_bg_1, R.drawable.skin_keyboard_delete);

        // Done uses the same background and text color here as on the stock code layout.
        setKeyStyle(abcView, R.id.btn_done, R.drawable.skin_selector_main_view_sell_bg, R.color.main_view_with_bsbg_text_color);
    }
}
