/*
 * Single-method callback that delivers one Object result to its caller.
 */
package app.qrscan.util;

public interface ObjectCallback {
    void CallBack(Object value);
}
