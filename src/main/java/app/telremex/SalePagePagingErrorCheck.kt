/*
 * Checks sale page paging query errors by mapping them with the TelreMex page type; a non-null
 * mapped error is thrown, and the data is ignored.
 */
package app.telremex

import app.errorcode.ErrorSerialFormat
import com.apollographql.apollo.api.Error
import com.torlanix.graphql.api.telreMex.Android_getSalePagePagingQuery

object SalePagePagingErrorCheck : Function2<List<Error>, Android_getSalePagePagingQuery.Data?, Unit> {

    override fun invoke(errors: List<Error>, data: Android_getSalePagePagingQuery.Data?) {
        SalePageErrorMapper.mapSalePageError(errors, ErrorSerialFormat.PageType.TelreMex)?.let {
            throw it
        }
    }
}
