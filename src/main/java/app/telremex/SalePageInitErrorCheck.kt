/*
 * Checks sale page init query errors while ignoring the data: any exception the mapper builds from
 * the errors is thrown, otherwise it returns normally.
 */
package app.telremex

import app.errorcode.ErrorSerialFormat
import com.apollographql.apollo.api.Error
import com.torlanix.graphql.api.telreMex.Android_getSalePageInitQuery

object SalePageInitErrorCheck : Function2<List<Error>, Android_getSalePageInitQuery.Data?, Unit> {

    override fun invoke(errors: List<Error>, data: Android_getSalePageInitQuery.Data?) {
        SalePageErrorMapper.mapSalePageError(errors, ErrorSerialFormat.PageType.TelreMex)?.let {
            throw it
        }
    }
}
