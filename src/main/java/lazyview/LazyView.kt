package lazyview

/** A view looked up on its first read ([Lazy.value]), as the screens' view delegates hand it out. */
typealias LazyView<T> = Lazy<T>
