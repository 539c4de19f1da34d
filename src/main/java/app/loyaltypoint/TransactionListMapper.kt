/*
 * Turns a transaction response into display rows, and throws ApiErrorException with the response
 * message for any code other than API0001. A null model.linkEnabled maps Transaction rows to
 * TransactionNoDetail.
 */
package app.loyaltypoint

import app.api.ApiReturnCode

import com.torlanix.data.model.brivanor.TransactionReturnCode
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException

class TransactionListMapper(
    private val model: LoyaltyPointModel,
) : Function1<TransactionReturnCode, List<TransactionInfoWrapper>> {
    override fun invoke(result: TransactionReturnCode): List<TransactionInfoWrapper> {
        if (ApiReturnCode.API0001.toString() != result.returnCode) {
            throw ApiErrorException(result.message)
        }
        return model.mapTransactions(result.data.transactionList)
    }
}
