package category.viewholder

/** The category list's rows (header, product, recommendation rows) under their row builder's name. */
typealias CarouselContent<D> = ListItem<D>
