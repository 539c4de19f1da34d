package route

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta

/** The web screen [key] (a fragment route key) with its arguments [bundle], hosted by ContentFragmentHolderActivity. */
fun webRoute(bundle: Bundle, key: String): RouteMeta = contentRedirectRoute(key, bundle)
