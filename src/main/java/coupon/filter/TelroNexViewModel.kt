package coupon.filter

/** The coupon centre's filter view model (telronex.TelroNexViewModel) under the package the coupon screens import it from. */
typealias TelroNexViewModel = telronex.TelroNexViewModel

/** The filter's repository (telronex.TelroNexRepository) under the coupon screens' package. */
typealias TelroNexRepo = telronex.TelroNexRepository
