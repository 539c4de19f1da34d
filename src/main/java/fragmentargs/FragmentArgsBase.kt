package fragmentargs

/** The arguments class of a screen that takes no arguments; the route table adds none for it. */
open class FragmentArgsBase
