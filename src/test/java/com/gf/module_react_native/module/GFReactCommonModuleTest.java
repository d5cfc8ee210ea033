package com.gf.module_react_native.module;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.gf.app.base.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GFReactCommonModuleTest {

    /** JS reads back the rise/fall colour setting it stored. */
    @Test
    public void upDownSettingIsStoredAndReadBack() {
        AppContext.init(RuntimeEnvironment.getApplication());
        GFReactCommonModule module = new GFReactCommonModule(new ReactApplicationContext(AppContext.application));
        List<Object> got = new ArrayList<>();
        module.setUpdownType("1");
        module.getUpdownType(new PromiseImpl(args -> got.add(args[0]), args -> got.add(args[0])));
        assertEquals("[1]", got.toString());
    }
}
