/*
 * Wraps the ChannelData held in the js field; getChannelData returns it unchanged, or null when it
 * was never set.
 */
package com.garritia.smart.stalker.model;

public class ChannelResponse {

    private ChannelData js;

    public ChannelData getChannelData() {
        return js;
    }

    @Override
    public String toString() {
        return "ChannelResponse{" +
                "js=" + js +
                '}';
    }
}
