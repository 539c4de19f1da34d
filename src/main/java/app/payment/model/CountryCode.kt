package app.payment.model

/**
 * 國碼model.
 */
data class CountryCode(
    val id: Int,
    val displayCountryCode: String,
    val aliasCode: String,
    val englishName: String,
    val name: String,
    val countryCode: String,
    val isSelected: Boolean,
)
