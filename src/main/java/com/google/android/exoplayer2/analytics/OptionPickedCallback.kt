package com.google.android.exoplayer2.analytics

import app.brilavia.SettingDialog
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.ixrorix.IxroRixListFragment

/**
 * Decompiler-merged callback; the target's type decides the branch. The staff boards' list: run when its options
 * panel has closed, the list applies that panel's choice. The member setting page: an option the member picked in a
 * field's option dialog is an edit of the form, so the form may be sent.
 */
class OptionPickedCallback(private val target: Any) : () -> Unit, SettingDialog.Option {

    override fun invoke() = (target as IxroRixListFragment).onFilterPanelHidden()

    override fun onSelect(info: VipMemberItemCommon) {
        (target as BrivaNorSettingFragment).saveButton.isClickable = true
    }
}
