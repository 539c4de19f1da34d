package coupon.exchange

/** The presenter side of the coupon list's point-exchange entry (ExchangePresenterImpl); the entry view only keeps it. */
interface ExchangeEntryPresenter
