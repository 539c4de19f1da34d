package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.room.AfterLoadRunnable
import androidx.viewpager.widget.ViewPager
import app.api.ApiReturnCode
import app.api.continuation.getRewardPointDetail
import app.api.continuation.RewardPointListCall
import app.errorhandling.ErrorHandler
import app.reward2.RefreshPointContinuation
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.data.model.reward.RewardPointDetailRoot
import com.torlanix.reward.mypoint.RewardMyPointFragment
import kotlinx.coroutines.launch

/**
 * The reward-points tab page (route com.torlanix.base.router.args.RewardPointTabFragment): holds
 * the member's points and the reward-point detail for its child pages. Once its view is ready it
 * loads the member's points (RefreshPointContinuation); each load posts androidx.room.AfterLoadRunnable kind 4,
 * which selects the current page again and hands the data to every child page that is a
 * [RewardPointDataListener]. Its pages go in [viewPager]; without one it holds the "my points" page
 * ([RewardMyPointFragment]) of the shop's running activity (the first of getRewardPointList), whose
 * detail (getRewardPointDetail) it loads after the points.
 */
class RewardPointTabFragment : Fragment() {

    val args: RewardPointTabFragmentArgs by lazy { RewardPointTabFragmentArgs.fromBundle(requireArguments()) }

    var memberRewardPointRoot: MemberRewardPointRoot? = null
    var rewardPointDetailRoot: RewardPointDetailRoot? = null

    /** Set once a load has stored the member's points. */
    var isDataLoaded = false

    /** Set once the view exists, so a finished load can post to it. */
    var isViewReady = false

    lateinit var contentView: View

    var viewPager: ViewPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentView = FrameLayout(inflater.context).apply { id = View.generateViewId() }
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewReady = true
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(contentView.id, RewardMyPointFragment()).commitNow()
        }
        if (isDataLoaded) contentView.post(AfterLoadRunnable(this, 4))
        viewLifecycleOwner.lifecycleScope.launch {
            RefreshPointContinuation(true, this@RewardPointTabFragment)()
            loadRunningActivity()
        }
    }

    override fun onDestroyView() {
        isViewReady = false
        super.onDestroyView()
    }

    /** Loads the detail of the shop's running reward-point activity and hands it to the pages. */
    private suspend fun loadRunningActivity() {
        try {
            val activityId = RewardPointListCall(args.shopId).rewardPointListDatum?.rewardPointLists?.firstOrNull()?.id ?: return
            val detail = getRewardPointDetail(activityId)
            if (ApiReturnCode.from(detail.returnCode) != ApiReturnCode.API0001 || detail.datum == null) return
            rewardPointDetailRoot = detail
            if (isViewReady) contentView.post(AfterLoadRunnable(this, 4))
        } catch (e: Throwable) {
            ErrorHandler.handleError(e)
        }
    }

    /** Shows page [position] of the pager. */
    fun onPageSelected(position: Int) {
        viewPager?.let { if (it.currentItem != position) it.currentItem = position }
    }

    /** A child page that shows the member's points and the reward-point detail. */
    interface RewardPointDataListener {
        fun onRewardPointDataLoaded(
            memberRewardPoint: MemberRewardPointRoot.MemberRewardPointDatum?,
            rewardPointDetail: RewardPointDetailDatum?,
        )
    }
}
