package com.torlanix.brivanor.v2.loyaltypoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.errorhandling.DisposableBag
import app.loyaltypoint.BalancePresenter
import app.loyaltypoint.LoyaltyPointModel
import app.loyaltypoint.LoyaltyPointService
import app.loyaltypoint.LoyaltyPointViewImpl
import app.resource.LayoutIds
import app.text.span.ScrollLoader
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * MemberLoyaltyPointActivity's content (member_loyalty_point_layout): LoyaltyPointViewImpl shows the
 * member's points, the lot that expires first, the history and the valid lots, BalancePresenter loads
 * them. Scrolling the history down asks for its next page of 20 rows.
 */
class MemberLoyaltyPointFragment : ActionBarFragment(), ScrollLoader.HomePageListener {

    private val disposables = DisposableBag()

    private lateinit var presenter: BalancePresenter

    /** The history's rows asked for so far beyond its first page (a new first page starts again). */
    private var loadedRows = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.member_loyalty_point_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loyaltyPointView = LoyaltyPointViewImpl(view, this, ScrollLoader(this, null))
        presenter = BalancePresenter(LoyaltyPointModel(LoyaltyPointService()), loyaltyPointView, disposables)
        loyaltyPointView.presenter = presenter
        presenter.loadTransactions(false)
    }

    override fun onLoadMore() {
        loadedRows += PAGE_SIZE
        presenter.loadPage(loadedRows)
    }

    override fun onDestroyView() {
        disposables.clearDisposables()
        super.onDestroyView()
    }

    private companion object {
        /** The rows of one history page (LoyaltyPointTransactionLoader and loadPage ask for 20). */
        const val PAGE_SIZE = 20
    }
}
