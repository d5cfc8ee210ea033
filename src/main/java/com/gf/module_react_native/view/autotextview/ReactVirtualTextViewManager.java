package com.gf.module_react_native.view.autotextview;

/**
 * React Native's "RCTVirtualText" manager (nested Text), registered beside ReactTextViewManager so that
 * the pair of text managers comes from GFReactPackage; nested text keeps RN's own handling, and its sizes
 * are fitted with the outer Text's.
 */
public class ReactVirtualTextViewManager extends com.facebook.react.views.text.ReactVirtualTextViewManager {
}
