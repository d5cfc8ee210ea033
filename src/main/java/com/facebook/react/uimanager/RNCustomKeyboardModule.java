/*
 * Attaches a custom trade keyboard dialog to a React text input and exposes it to JavaScript as
 * "GFKeyboard". install resolves the input view from its React tag and sets focus and click
 * listeners on it. Gaining focus or a click opens or reuses the dialog through showKeyboard and
 * hides the system soft input, while losing focus dismisses the dialog through hideKeyboard. The
 * shared mInputDialog field holds the one open dialog, and showKeyboard, hideKeyboard and the
 * function-key handler each read or replace it. Show, hide and cancel are reported to JavaScript
 * as device events, and focus, blur and end-editing as React text input events.
 */
package com.facebook.react.uimanager;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.views.textinput.ReactEditText;
import com.gf.app.base.GFBaseActivity;
import com.gf.app.util.Logger;
import com.gf.app.keyboard.KeyboardView;
import com.gf.app.keyboard.TradeKeyboardDialog;
import com.tencent.mars.xlog.Log;

public class RNCustomKeyboardModule extends ReactContextBaseJavaModule {

    private final int TAG_ID = 0xDEADBEAF;
    private static String TAG = RNCustomKeyboardModule.class.getSimpleName();
    private final ReactApplicationContext reactContext;
    private ReactEditText edit;
    private TradeKeyboardDialog mInputDialog;
    /**
     * Tag of the last input that install resolved; installing the same tag again returns early, so
     * the listeners are not set a second time.
     */
    private int lastTag;
    /**
     * Lock for install, so concurrent calls do not interleave their updates to edit and lastTag.
     */
    private Object object = new Object();

    public RNCustomKeyboardModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "GFKeyboard";
    }

    /**
     * Looks up the native view through the UI manager's view hierarchy. A tag that maps to a view
     * other than a ReactEditText fails the cast, and install catches and logs that along with any
     * other Throwable.
     */
    private ReactEditText getEditById(int tag) {
        UIManagerModule uiManager = getReactApplicationContext().getNativeModule(UIManagerModule.class);
        return (ReactEditText) uiManager.getUIImplementation().getUIViewOperationQueue().getNativeViewHierarchyManager().resolveView(tag);
    }

    @ReactMethod
    public void install(int tag, int type) {
        synchronized (object) {
            if (lastTag == tag) {
                return;
            }
            // Cleared first so that a failed lookup leaves edit null and the method returns
            // without touching lastTag.
            edit = null;
            try {
                edit = getEditById(tag);
            } catch (Throwable t) {
                Log.e(TAG, t.toString());
            }
            if (edit == null) {
                return;
            } else {
                // Set only after the view is found, so a tag whose lookup failed can be installed
                // again later.
                lastTag = tag;
                edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            // The custom dialog opens first, then the system soft input is hidden
                            // on the UI thread so it does not show over the dialog.
                            showKeyboard(type, (EditText) v);
                            UiThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((InputMethodManager) getReactApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                                }
                            });
                        } else {
                            hideKeyboard();
                        }

                        // Mirrors the standard text input events for JavaScript: focus when focus
                        // is gained, and blur followed by end-editing with the current text when
                        // it is lost.
                        final EventDispatcher eventDispatcher = reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
                        if (hasFocus) {
                            eventDispatcher.dispatchEvent(new ReactTextInputFocusEvent(v.getId()));
                        } else {
                            eventDispatcher.dispatchEvent(new ReactTextInputBlurEvent(v.getId()));
                            eventDispatcher.dispatchEvent(new ReactTextInputEndEditingEvent(
                                    v.getId(),
                                    ((EditText) v).getText().toString()));
                        }

                    }
                });
                // Clicking an input that already has focus fires no focus change, so this listener
                // reopens the dialog; showKeyboard reuses an open dialog instead of creating a
                // second one.
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showKeyboard(type, (EditText) view);
                        ((InputMethodManager) getReactApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                });
            }
        }
    }


    private void showKeyboard(int type, EditText editText) {
        // An open dialog is switched to the new type and input; otherwise a new dialog is built on
        // the current activity.
        if (mInputDialog != null && mInputDialog.isShowing()) {
            mInputDialog.switchInputMode(type, editText, true);
        } else {
            mInputDialog = new TradeKeyboardDialog(getCurrentActivity(), type, editText, true);
            mInputDialog.setSystemKeyEnabled(true);
            mInputDialog.setAbcKeyEnabled(true);
            mInputDialog.show();
            mInputDialog.setFuncKeyClickListener(new KeyboardView.FuncKeyListener() {
                @Override
                public void onFuncKeyClick(EditText editText, int key) {
                    Logger.debug(TAG, "onFuncKeyClick:" + key);
                    // Function key codes sent by the custom keyboard
                    switch (key) {
                        // Dismisses the dialog, so JavaScript receives the hide event from
                        // hideKeyboard and then the cancel event.
                        case 100:
                            hideKeyboard();
                            sendCancelEvent();
                            break;
                        // Closes the dialog and sets the IME action to done; no cancel event is
                        // sent.
                        case 101:
                            hideKeyboard();
                            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            break;
                        // Both of these cases keep the dialog open and only change its input mode
                        // for the same text field.
                        case 102:
                            mInputDialog.switchInputMode(1, editText, true);
                            break;
                        case 103:
                            mInputDialog.switchInputMode(3, editText, true);
                            break;
                        // The hide event is emitted before the system soft input is requested.
                        case 301:
                            hideKeyboard();
                            showSystemKeyboard(editText);
                            break;
                        // Empties the field and leaves the dialog open.
                        case 302:
                            editText.setText("");
                            break;
                    }
                }
            });
        }

        // Both branches above leave the dialog set. The cast requires the current activity to be a
        // GFBaseActivity.
        if (mInputDialog != null) {
            ((GFBaseActivity) getCurrentActivity()).bindToLifecycle(mInputDialog);
        }
        // Sent on every call, including mode switches of an already open dialog.
        sendShowEvent();
    }

    public void showSystemKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getCurrentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The field is nulled so the next showKeyboard builds a new dialog; the hide event is sent
     * even when no dialog was showing.
     */
    protected void hideKeyboard() {
        if (mInputDialog != null && mInputDialog.isShowing()) {
            mInputDialog.dismiss();
            mInputDialog = null;
        }
        sendHideEvent();
    }

    @ReactMethod
    public void hideKeyboardView() {
        // React methods run off the UI thread, so the dismissal is posted to the UI thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
            }
        });
    }

    protected void sendCancelEvent() {
        // Each emitter skips sending while no catalyst instance exists; the events carry no
        // payload.
        if (reactContext != null && reactContext.getCatalystInstance() != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("android_custom_keybord_cancel", null);
        }
    }

    protected void sendHideEvent() {
        if (reactContext != null && reactContext.getCatalystInstance() != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("android_custom_keybord_hide", null);
        }
    }

    protected void sendShowEvent() {
        if (reactContext != null && reactContext.getCatalystInstance() != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("android_custom_keybord_show", null);
        }
    }
}
