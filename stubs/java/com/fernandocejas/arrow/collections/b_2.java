// Stand-in for the Arrow library's collection helper under its obfuscated name (not served by a
// registry): b(list, predicate) gives the first element that matches, a(list, predicate) whether any does.
package com.fernandocejas.arrow.collections;

import com.fernandocejas.arrow.optional.Optional;

import java.util.List;

import util.function.Predicate;

public final class b_2 {

    private b_2() {
    }

    public static <T> Optional<T> b(List<T> list, Predicate<T> predicate) {
        for (T item : list) {
            if (predicate.apply(item)) {
                return Optional.of(item);
            }
        }
        return Optional.absent();
    }

    public static <T> boolean a(List<T> list, Predicate<T> predicate) {
        return b(list, predicate).isPresent();
    }
}
