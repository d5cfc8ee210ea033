/*
 * Holds a plugin manifest (comment, tag, numeric version and plugin entries) and finds one entry
 * by name, returning the result wrapped in an Optional.
 */
package com.gf.mobile.components.arms.bean;

import util.function.Predicate;

import com.fernandocejas.arrow.collections.b_2;
import com.fernandocejas.arrow.optional.Optional;
import com.gf.mobile.components.arms.Check;

import java.util.List;

public class ArmsPluginList {
    public String comment, tag;
    public int version;
    public List<ArmsPlugin> plugins;

    public Optional<ArmsPlugin> getPlugin(final String name) {
        // When Check.isNotEmpty rejects the list, the method returns absent without searching.
        if (Check.isNotEmpty(plugins)) {
            return b_2.b(plugins, new Predicate<ArmsPlugin>() {
                @Override
                public boolean apply(ArmsPlugin data) {
                    // The name match is exact and case-sensitive.
                    return data.name.equals(name);
                }
            });
        }
        return Optional.absent();
    }

    @Override
    public String toString() {
        return "PluginList{" +
                "comment='" + comment + '\'' +
                ", tag='" + tag + '\'' +
                ", version='" + version + '\'' +
                ", plugins=" + plugins +
                '}';
    }
}
