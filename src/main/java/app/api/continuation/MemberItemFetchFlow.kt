package app.api.continuation

/** The SKUs' selling quantities (GetSellingQtyListNewContinuation), as the SKU sheet's repository names the call. */
typealias MemberItemFetchFlow = GetSellingQtyListNewContinuation
