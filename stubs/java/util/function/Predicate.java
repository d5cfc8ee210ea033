// Stand-in for the Arrow library's predicate type, in the package the plugin beans import it from.
package util.function;

public interface Predicate<T> {
    boolean apply(T t);
}
