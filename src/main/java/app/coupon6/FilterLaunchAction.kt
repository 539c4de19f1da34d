package app.coupon6

/** Whether the coupon centre's filter sheet is to be opened (Launch) or left as it is (DoNothing). */
enum class FilterLaunchAction {
    DoNothing,
    Launch,
}
