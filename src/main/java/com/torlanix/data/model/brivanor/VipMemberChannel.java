package com.torlanix.data.model.brivanor;

/**
 * A channel the member registered through.
 */
public class VipMemberChannel {
    public String channelTypeDef;
    public String name;

    public String getChannelTypeDef() {
        return channelTypeDef;
    }

    public void setChannelTypeDef(String channelTypeDef_) {
        this.channelTypeDef = channelTypeDef_;
    }

    public String getName() {
        return name;
    }

    public void setName(String name_) {
        this.name = name_;
    }
}
