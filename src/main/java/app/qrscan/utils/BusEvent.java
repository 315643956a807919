/*
 * Immutable wrapper that carries one value of any type, as its code, for posting on the event bus.
 */
package app.qrscan.utils;

public class BusEvent<T> {
    public final T code;

    public BusEvent(T code) {
        this.code = code;
    }
}
