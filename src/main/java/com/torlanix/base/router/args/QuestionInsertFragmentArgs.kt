package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of the customer-service question page (QuestionInsertFragment): its callers give none
 * (QuestionInsertFragmentArgs().toBundle()), so the bundle is empty.
 */
class QuestionInsertFragmentArgs {
    fun toBundle(): Bundle = Bundle()

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionInsertFragmentArgs = QuestionInsertFragmentArgs()
    }
}
