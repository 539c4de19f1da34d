package datasaver

import com.torlanix.data.model.brivanor.VipMemberDataRoot

/** Keeps the signed-in member's data (the VIP member response) for the member zone. */
interface MemberDataSaver {
    fun saveMemberData(vipMemberDataRoot: VipMemberDataRoot)
}
