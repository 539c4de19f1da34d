package app.telremex

import app.errorcode.ErrorSerialFormat
import com.torlanix.graphql.api.telreMex.Android_getSalePagePagingQuery

object SalePagePagingErrorCheck : Function2<List<Android_getSalePagePagingQuery.Error>, Android_getSalePagePagingQuery.Data, Unit> {

    /**
     * Uses the same page type as the init check, so paging errors map the same way as first-load
     * errors.
     */
    override fun invoke(errors: List<Android_getSalePagePagingQuery.Error>, data: Android_getSalePagePagingQuery.Data) {
        SalePageErrorMapper.mapSalePageError(errors, ErrorSerialFormat.PageType.TelreMex)?.let {
            throw it
        }
    }
}
