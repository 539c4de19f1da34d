package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the membership cards' privacy policy page (MemberCardPrivacyPolicyFragment): it takes none. */
class MemberCardPrivacyPolicyArgs {
    fun toBundle(): Bundle = Bundle()

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MemberCardPrivacyPolicyArgs = MemberCardPrivacyPolicyArgs()
    }
}
