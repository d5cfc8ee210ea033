/*
 * Declares callbacks for a screen's lifecycle, tab clicks, network changes and activity results,
 * each returning nothing.
 */
package com.gf.module_react_native.module;

import android.content.Intent;

public interface ICommonCallback {
    public void onTabClick(boolean isActive);

    public void onResume();

    public void onPause();

    public void onNetworkChange(boolean isOn);

    public void onDestroy();

    public void onDestroyView();

    public void onDetach();

    public void onActivityCreated();

    public void onActivityResult(int requestCode, int resultCode, Intent data);
}
