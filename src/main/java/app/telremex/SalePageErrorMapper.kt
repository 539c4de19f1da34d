package app.telremex

import com.apollographql.apollo.api.Error
import app.errorcode.ErrorSerialFormat
import com.torlanix.base.retrofit.DisplayCodeException

object SalePageErrorMapper {

    /**
     * Maps specific business logic errors to serialized DisplayCodeExceptions.
     */
    fun mapSalePageError(
        errors: List<Any?>?,
        pageType: ErrorSerialFormat.PageType
    ): DisplayCodeException? {
        // Only the first error is inspected. A non-Error entry throws on the cast, while a
        // null entry, or a missing or unknown code, yields null.
        val errorBody = errors?.firstOrNull() as Error?
        val code = errorBody?.customAttributes?.get("code") as String?
        return when (code) {
            "SHOP_CATEGORY_TELREMEX_NOT_DATA" -> {
                // Use the BFF serial number generator to build the serial.
                DisplayCodeException(
                    ErrorSerialFormat.buildSerial(
                        host = ErrorSerialFormat.ServiceHost.BFF,
                        apiSerial = "201",
                        errorSerial = "01",
                        pageType = pageType
                    )
                )
            }

            "SHOP_CATEGORY_TELREMEX_ERROR" -> {
                // Shares serviceCode 201 with the no-data case; errorNum 02 keeps the two serials
                // distinct on the same page type.
                DisplayCodeException(
                    ErrorSerialFormat.buildSerial(
                        host = ErrorSerialFormat.ServiceHost.BFF,
                        apiSerial = "201",
                        errorSerial = "02",
                        pageType = pageType
                    )
                )
            }

            else -> null
        }
    }
}
