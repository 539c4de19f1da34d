package com.torlanix.reward.giftdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.torlanix.data.model.reward.RewardPointStoreList

/**
 * A reward-point activity's detail, opened from a gift's page (RewardActivityDetailOpener): it loads nothing
 * and shows what its arguments carry: the activity's name, description, period, exchange period, the stores it runs
 * in and its note.
 */
class RewardActivityDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val args = requireArguments()
        val stores = BundleCompat.getParcelableArrayList(args, "reward.store.list", RewardPointStoreList::class.java).orEmpty()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        listOf(
            args.getString("reward.activity.name"), args.getString("reward.activity.detail"),
            args.getString("reward.activity.date"), args.getString("reward.exchange.date"),
            stores.mapNotNull { it.name }.joinToString("\n"), args.getString("reward.activity.note"),
        ).filterNot { it.isNullOrEmpty() }.forEach { root.addView(TextView(context).apply { text = it }) }
        return root
    }
}
