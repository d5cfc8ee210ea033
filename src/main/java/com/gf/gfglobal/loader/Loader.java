/*
 * Base link of a startup chain. Each loader does its work in startLoad and then calls onLoadEnd,
 * which synchronously starts the next loader and drops the link.
 */
package com.gf.gfglobal.loader;

import com.gf.app.util.Logger;

public abstract class Loader {
  private static final String TAG = "Loader";

  protected LauncherModel launcher;
  protected Loader mNextLoader;

  public Loader(LauncherModel launcherModel) {
    launcher = launcherModel;
  }

  public Loader setNextLoader(Loader nextLoader) {
    mNextLoader = nextLoader;
    return mNextLoader;
  }

  public void onLoadEnd() {
    Logger.logVerbose(TAG, loaderName() + " loadEnd");
    if (mNextLoader != null) {
      mNextLoader.startLoad();
    } else {
      Logger.logVerbose(TAG, "mNextLoader null");
    }
    // Clearing the link means each chain runs only once; it must be rebuilt through setNextLoader
    // to run again.
    mNextLoader = null;
  }

  public void startLoad() {
    Logger.logVerbose(TAG, loaderName() + " startLoad");
  }

  public String getChainName() {
    String name = loaderName();
    if (mNextLoader != null) {
      name += "->" + mNextLoader.getChainName();
    }
    return name;
  }

  protected abstract String loaderName();
}
