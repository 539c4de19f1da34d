package com.torlanix.data.model.brivanor;

/**
 * The reward a member gets for joining the shop's LINE account, as the member zone keeps it
 * (BrivanorState.lineJoiningRewardInfo). Its loaders and readers are not in the build yet, so it
 * holds nothing of its own so far.
 */
public class LineJoiningRewardInfoData {
}
