package routeproviders

/** A route entry that also names its transition: the enter ([category]) and exit ([priority]) animations. */
interface RouteAnimationProvider {
    val category: Int
    val priority: Int
}
