package app.qrscan.util;

public interface ObjectCallback {
    public abstract void CallBack(Object value);
}
