// Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib, under the obfuscated names the
// app calls; not served by a registry). The builder of one update check; a() starts it.
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.a.UpdateFlow;
import org.lzh.framework.updatepluginlib.a.f;
import org.lzh.framework.updatepluginlib.a.g;
import org.lzh.framework.updatepluginlib.a.m;
import org.lzh.framework.updatepluginlib.a.n;
import org.lzh.framework.updatepluginlib.a.s;
import org.lzh.framework.updatepluginlib.a.u;

public class a_2 {

    private final UpdateFlow flow = new UpdateFlow();

    public static a_2 a(b_2 config) {
        a_2 builder = new a_2();
        builder.flow.url = config.url;
        builder.flow.parser = config.parser;
        return builder;
    }

    public a_2 a(org.lzh.framework.updatepluginlib.a.a_2 callback) {
        flow.checkCallback = callback;
        return this;
    }

    public a_2 a(Class<? extends f> checkWorker) {
        flow.checkWorker = checkWorker;
        return this;
    }

    public a_2 a(g downloadCallback) {
        flow.downloadCallback = downloadCallback;
        return this;
    }

    public a_2 b(Class<? extends m> downloadWorker) {
        flow.downloadWorker = downloadWorker;
        return this;
    }

    public a_2 a(u strategy) {
        flow.strategy = strategy;
        return this;
    }

    public a_2 a(n checker) {
        flow.checker = checker;
        return this;
    }

    public a_2 a(s updateChecker) {
        flow.updateChecker = updateChecker;
        return this;
    }

    public void a() {
        flow.start();
    }
}
