package com.torlanix.data.model.brivanor;

/**
 * The reward a member gets for joining the shop's LINE account, as the member zone keeps it
 * (BrivanorState.lineJoiningRewardInfo): the LINE reward of the member's tier.
 */
public class LineJoiningRewardInfoData {
    private LineReward lineReward;

    public LineJoiningRewardInfoData(LineReward lineReward) {
        this.lineReward = lineReward;
    }

    public LineReward getLineReward() {
        return lineReward;
    }
}
