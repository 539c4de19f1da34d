package com.torlanix.data.model.salepagev2info

/**
 * One bank-list pay row of the product page's delivery/payment sheet (payment.expandable.PayTypeItemView):
 * the pay type it is for ([payType], a payment.PaymentType value), its name, the banks it takes
 * and whether its instalments carry interest.
 */
data class BankListWrapper(
    val payType: String,
    val displayName: String?,
    val bankList: List<String>,
    val hasInterest: Boolean,
)
