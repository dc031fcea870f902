/*
 * Serializable holder for a channel's server id and name, plus a type that marks it as a news or
 * video channel. Only the type has a setter.
 */
package com.oa.eastfirst.entity;

import java.io.Serializable;

/**
 * One channel of the channel list (ChannelListData.data). Serializable because the channel
 * fragments pass it whole in their arguments under "serializable".
 */
public class Classify implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Sent back to the server as channel_id when the channel's content is requested.
     */
    private String id;
    private String name;
    /**
     * 1 for news, 2 for video; set by the fragment that shows the channel, not by the server.
     */
    private int type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
