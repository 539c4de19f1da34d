package app.routing2

import app.routing.RouteXmlParser

/** The route table and its loaders, as NyApp names it at start: the same object as [RouteRegistry]. */
typealias RouteManager = RouteRegistry

/** The XML route-table reader; created on first use when init has not run yet. */
internal val RouteRegistry.navInflater: RouteXmlParser
    get() = atlasCenter ?: RouteXmlParser().also { atlasCenter = it }
