/*
 * Each setter appends " key=value" to the event name, giving for example "pay isPaySuccess=true
 * payAmount=4.7 contentName=gems".
 */
package com.gism.sdk;

/**
 * Stand-in for the event builders of UC's Gism ad SDK (not rebuilt here): an event is its
 * description.
 */
public class GismEventBuilder {

    private final StringBuilder event;

    private GismEventBuilder(String name) {
        event = new StringBuilder(name);
    }

    public static GismEventBuilder onRegisterEvent() {
        return new GismEventBuilder("register");
    }

    public static GismEventBuilder onPayEvent() {
        return new GismEventBuilder("pay");
    }

    private GismEventBuilder put(String key, Object value) {
        event.append(' ').append(key).append('=').append(value);
        return this;
    }

    public GismEventBuilder isRegisterSuccess(boolean success) {
        return put("isRegisterSuccess", success);
    }

    public GismEventBuilder registerType(String type) {
        return put("registerType", type);
    }

    public GismEventBuilder isPaySuccess(boolean success) {
        return put("isPaySuccess", success);
    }

    public GismEventBuilder payAmount(float amount) {
        return put("payAmount", amount);
    }

    public GismEventBuilder contentName(String name) {
        return put("contentName", name);
    }

    public String build() {
        return event.toString();
    }
}
