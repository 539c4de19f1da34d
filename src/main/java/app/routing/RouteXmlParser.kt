/*
 * Turns a route XML resource into destination models and hands them to a caller-supplied consumer.
 * parseRouteXml moves to the root start tag, runs XmlDestinationReader on each direct child
 * through forEachChildTag, wraps the filled map in a RouteAtlas and passes it to loadInto, and
 * closes the parser whether or not parsing succeeds. The companion helpers read argument and
 * interceptor elements into a RouteDestinationModel, and LaunchFlag maps the integer flag
 * attribute to a launch mode.
 */
package app.routing

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Xml
import androidx.annotation.XmlRes
import app.routing2.RouteTableConsumer
import com.torlanix.nineyirouter.routeargs.RouteArgType
import com.torlanix.nineyirouter.routeargs.RouteArgument
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParser.END_DOCUMENT
import org.xmlpull.v1.XmlPullParser.END_TAG
import org.xmlpull.v1.XmlPullParser.START_TAG
import org.xmlpull.v1.XmlPullParserException

internal class RouteXmlParser {
  fun parseRouteXml(context: Context, @XmlRes xmlResId: Int, loadInto: (RouteTableConsumer) -> Unit) {
    val ras: RouteAtlas
    val res = context.resources
    val parser = res.getXml(xmlResId)
    val atts = Xml.asAttributeSet(parser)
    var type: Int
    try {
      //1. Xml process.
      do {
        type = parser.next()
      } while (type != START_TAG && type != END_DOCUMENT)
      // Reaching END_DOCUMENT without any start tag means the resource has no root element, so
      // parsing stops here.
      if (type != START_TAG) throw XmlPullParserException("no start tag found")
      val destinationMap = mutableMapOf<String, RouteDestinationModel>()
      // The parser sits on the root start tag, so each direct child element goes to the reader,
      // which adds one map entry, keyed by destination name, for each recognised tag.
      parser.forEachChildTag(
          XmlDestinationReader(
          parser = parser,
          routeParser = this,
          resources = res,
          attributes = atts,
          depth = xmlResId,
          destinations = destinationMap)
      )
      ras = RouteAtlas(destinationMap)
      // loadInto runs only after the whole file has parsed; any exception skips it, and the
      // finally block still closes the parser.
      loadInto(ras)
    } finally {
      parser.close()
    }
  }

  /**
   * The integer values match the nyflags attribute read by XmlDestinationReader, where -1 is used
   * when the attribute is absent.
   */
  enum class LaunchFlag(val value: Int) {
    /**
     * Clear the activities above the destination.
     */
    ClearTop(0),

    /**
     * Destination should be launched in a new task.
     * Also clear the number from top to the Activity of the given destination.
     */
    ClearTopNewTask(1),

    /**
     * Destination will be launched in another task.
     */
    NewTask(2),

    /**
     * Destination will be launched in a new task and ClearTop flag is applied.
     */
    NewTaskClearTop(3),

    /**
     * Destination will be launched in a new task and ClearTask flag is applied.
     */
    NewTaskClearTask(4),

    Default(-1);

    companion object {
      /**
       * first throws NoSuchElementException for a value with no matching constant, such as 7,
       * while -1 gives Default.
       */
      fun fromValue(value: Int): LaunchFlag = values().first { value == it.value }
    }
  }

  companion object {
    /**
     * Adds the argument read from the current element to the destination, and also registers a
     * RouteArgumentBundleWriter as destination info when the argument has a default value or is
     * nullable; attr supplies the resource package name recorded in the argument.
     */
    fun parseArgument(attr: Int,
                      res: Resources,
                      atts: AttributeSet,
                      parser: RouteXmlParser,
                      destination: RouteDestinationModel) {
      val a = res.obtainAttributes(atts, RouteAttributes.NyRouteArgs)
      val routeArgument = a.createRouteArgument(
          destination = destination,
          resources = res,
          resId = attr)
      destination.addArgument(routeArgument)
      if (routeArgument.hasDefaultValue || routeArgument.isNullable) {
        destination.withInfo(RouteArgumentBundleWriter(routeArgument))
      }
      a.recycle()
    }


    /**
     * Adds the interceptor named by android:name to the destination, or throws
     * IllegalArgumentException when the name is missing.
     */
    fun parseInterceptor(res: Resources,
                         atts: AttributeSet,
                         parser: RouteXmlParser,
                         destination: RouteDestinationModel) {
      val a = res.obtainAttributes(atts, RouteAttributes.NyInterceptor)
      val interceptorName = a.getString(RouteAttributes.NyInterceptor_android_name)
          ?: throw IllegalArgumentException("Interceptor should indicate a name")
      destination.addInterceptor(interceptorName)
      a.recycle()
    }

    fun TypedArray.createRouteArgument(destination: RouteDestinationModel,
                                       resources: Resources,
                                       resId: Int): RouteArgument {
      val name = getString(RouteAttributes.NyRouteArgs_argsName)
          ?: throw XmlPullParserException("argument should have a name")
      val nullable = getBoolean(RouteAttributes.NyRouteArgs_nullable, false)
      val typeString = getString(RouteAttributes.NyRouteArgs_argsType)
          ?: throw IllegalArgumentException("argument should have a type")
      val value = when (val argValue = getString(RouteAttributes.NyRouteArgs_android_defaultValue)) {
        "@name" -> destination.className
        else -> argValue
      }
      // The resolved type is not kept; the argument stores the raw type name.
      RouteArgType.fromTypeName(typeString, resources.getResourcePackageName(resId))
      return RouteArgument(
          typeString,
          resources.getResourcePackageName(resId),
          nullable,
          value,
          value != null,
          name)
    }

    /**
     * Visits the direct children of the element the parser is on. With the root at depth 1,
     * outerDepth is 2, so start tags at depth 2 are handed to the callback and deeper ones are
     * skipped. The callback may consume a child's subtree, leaving the parser on that child's end
     * tag at depth 2, which does not end the loop; only the root's own end tag at depth 1 returns.
     */
    internal fun XmlPullParser.forEachChildTag(function: XmlPullParser.() -> Unit) {
      val outerDepth = this.depth + 1
      while (true) {
        val next = next()
        val d = if (next != END_DOCUMENT) depth else 0
        if (next == END_TAG && d < outerDepth) return
        if (next == START_TAG && d <= outerDepth) {
          function(this)
        }
      }
    }
  }
}
