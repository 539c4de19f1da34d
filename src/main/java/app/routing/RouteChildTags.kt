/*
 * Builds the per-tag callbacks, one for each destination kind (nydestination, nyfragment,
 * nyactivity), that handle a destination's child elements. All three forward to readChildTag with
 * the same destination model, so arguments and interceptors are recorded the same way for every
 * kind. Among them, GridContent alone also records a parent route, once, at construction.
 */
package app.routing

import android.content.res.Resources
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser

/** Reads the child tags of a routing-XML destination: its arguments and interceptors. */
private fun readChildTag(
    parser: XmlPullParser,
    depth: Int,
    resources: Resources,
    attributes: AttributeSet,
    routeParser: RouteXmlParser,
    destination: RouteDestinationModel,
) {
    // Tags other than argument and interceptor match no branch and are ignored.
    when (parser.name) {
        "argument" -> RouteXmlParser.parseArgument(depth, resources, attributes, routeParser, destination)
        "interceptor" -> RouteXmlParser.parseInterceptor(resources, attributes, routeParser, destination)
    }
}

/** Child tags of an external destination (nydestination). */
internal class GiftOptionRow(
    private val depth: Int,
    private val resources: Resources,
    private val attributes: AttributeSet,
    private val routeParser: RouteXmlParser,
    private val destination: RouteDestinationModel,
    private val parser: XmlPullParser,
) : (XmlPullParser) -> Unit {
    /**
     * Reads one child tag into destination through readChildTag, using the parser and depth
     * captured at construction.
     */
    override fun invoke(p: XmlPullParser) = readChildTag(parser, depth, resources, attributes, routeParser, destination)
}

/** Child tags of a fragment destination (nyfragment); a named parent hosts the fragment. */
internal class GridContent(
    private val parser: XmlPullParser,
    private val routeParser: RouteXmlParser,
    private val destination: RouteDestinationModel,
    private val resources: Resources,
    private val attributes: AttributeSet,
    private val depth: Int,
    parentName: String?,
    fragmentName: String,
) : (XmlPullParser) -> Unit {
    init {
        // Set in init, so parentTransInfo is on the destination before any child tag is read. A
        // null parentName leaves any earlier value in place.
        if (parentName != null) destination.parentTransInfo = ParentTransInfo(parentName)
    }

    override fun invoke(p: XmlPullParser) = readChildTag(parser, depth, resources, attributes, routeParser, destination)
}

/** Child tags of an activity destination (nyactivity). */
internal class CarouselLoadingPlaceholder(
    private val depth: Int,
    private val resources: Resources,
    private val attributes: AttributeSet,
    private val routeParser: RouteXmlParser,
    private val destination: RouteDestinationModel,
    private val parser: XmlPullParser,
) : (XmlPullParser) -> Unit {
    override fun invoke(p: XmlPullParser) = readChildTag(parser, depth, resources, attributes, routeParser, destination)
}
