package com.torlanix.module.infomodule.ui.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity

/**
 * An article's, album's or video's page: takes the module scheme's info-module-detail links
 * (AppNavigator.openInfoModuleDetail) and shows InfoModuleDetailFragmentV2 for the link's type, id and
 * title, copied to the keys the fragment reads.
 */
class InfoModuleDetailActivity : NyBaseContentFragmentActivity() {

    override fun createContentFragment(): Fragment {
        val extras = intent.extras ?: Bundle()
        val provider = "com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider"
        return InfoModuleDetailFragmentV2().apply {
            arguments = Bundle().apply {
                putString("infomoduleType", extras.getString("$provider.Type"))
                putInt("infomoduleDetailId", extras.getInt("$provider.Id"))
                putString("com.torlanix.module.infomodule.ui.detail.title", extras.getString("$provider.Title"))
            }
        }
    }
}
