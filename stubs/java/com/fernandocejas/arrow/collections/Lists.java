// Stand-in for the Arrow library's Lists (com.fernandocejas.arrow, not served by a registry).
package com.fernandocejas.arrow.collections;

import java.util.ArrayList;

public final class Lists {

    private Lists() {
    }

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<>();
    }
}
