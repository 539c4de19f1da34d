package com.torlanix.backinstockalert.dialog

/** The back-in-stock helper (BackInStockHelper), under the name the product page builds it by. */
typealias BackInStockAlert = BackInStockHelper
