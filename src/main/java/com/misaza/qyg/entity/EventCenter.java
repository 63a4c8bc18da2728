package com.misaza.qyg.entity;

/**
 * An event carried by the event bus to every BaseActivity and EaseBaseFragment (onEventComing).
 */
public class EventCenter {
    private int eventCode;
    private Object data;

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public EventCenter(int eventCode, Object data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public Object getData() {
        return data;
    }
}
