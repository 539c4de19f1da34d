package brandsalepage

/** The brand page's view model factory as the brand page names it ([app.brand.salepage.BrandSalePageArgs]). */
typealias BrandTelreMexViewModelFactory = app.brand.salepage.BrandSalePageArgs
