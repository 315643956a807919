package app.qrscan.util;

public interface BooleanCallback {
    public abstract void CallBack(Boolean value);
}
