package com.torlanix.event

import android.view.View
import com.torlanix.data.model.brivanor.VipMemberItemCommon

/** Posted when a member setting field with options ([info]) is tapped; [view] is the tapped field. */
class BrivanorSettingShowDialogEvent(val info: VipMemberItemCommon, val view: View)
