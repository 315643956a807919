/*
 * Posts the event to greenrobot's default EventBus, where subscribers registered on that default
 * instance receive it.
 */
package app.qrscan.utils;

public class EventBus {
    public static void sendEvent(BusEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
