package com.torlanix.data.model.brivanor;

/**
 * One channel of the member's trades (getMemberLocationTradesSummary's vipMemberChannelList): its name, the
 * amount shown for it and its type ("location" for a store, other types grouped as other).
 */
public class VipMemberChannel {
    public String channelName;
    public String channelValue;
    public String channelType;
}
