/*
 * Reads one child element of the route XML root and, for nydestination, nyfragment or nyactivity
 * tags, builds a RouteDestinationModel from its attributes. Each branch obtains a TypedArray,
 * reads the required names and id, walks the element's own children with a kind-specific reader
 * that gets the same model, then recycles the array and stores the model in the shared
 * destinations map under its name. Other tag names are ignored, and their nested tags are skipped
 * by the caller's depth check.
 */
package app.routing

import android.content.Intent
import android.content.res.Resources
import android.util.AttributeSet
import androidx.core.content.res.getResourceIdOrThrow
import app.routing2.RouteType
import org.xmlpull.v1.XmlPullParser
import app.routing.RouteXmlParser.Companion.forEachChildTag

internal class XmlDestinationReader(
  private val parser: XmlPullParser,
  private val routeParser: RouteXmlParser,
  private val resources: Resources,
  private val attributes: AttributeSet,
  private val depth: Int,
  private val destinations: MutableMap<String, RouteDestinationModel>
) : (XmlPullParser) -> Unit {
  override fun invoke(it: XmlPullParser) {
    when (parser.name) {
      "nydestination" -> {
        // obtainAttributes resolves the attributes of the current tag, so it must run before
        // forEachChildTag moves the parser on to the children.
        val destAtts = resources.obtainAttributes(attributes, RouteAttributes.NyRouteDest)
        val externalName = destAtts.getString(RouteAttributes.NyRouteDest_android_name)
            ?: throw IllegalArgumentException("external destination need a name")
        // destName becomes the map key, while externalName becomes the class name.
        val destName = destAtts.getString(RouteAttributes.NyRouteActivity_android_name)
            ?: throw IllegalArgumentException("destination should have a name")
        val cardType = RouteType.DESTINATION
        val className = externalName
        // getResourceIdOrThrow throws IllegalArgumentException when the id attribute is absent.
        val resId = destAtts.getResourceIdOrThrow(RouteAttributes.NyRouteDest_android_id)
        val externalModel = RouteDestinationModel(
            name = destName,
            routeType = cardType,
            className = className,
            resourceId = resId,
            flag = null)
        parser.forEachChildTag(
            GiftOptionRow(
                depth = depth,
                resources = resources,
                attributes = attributes,
                routeParser = routeParser,
                destination = externalModel,
                parser = parser))
        // The array is recycled only after the children are parsed, because every value it was
        // needed for is already held in locals.
        destAtts.recycle()
        // A later destination with the same name replaces this entry.
        destinations[externalModel.name] = externalModel
      }
      "nyfragment" -> {
        val destAtts = resources.obtainAttributes(attributes, RouteAttributes.NyRouteFragment)
        // parentName is optional and is passed on as null when the attribute is absent.
        val parentName = destAtts.getString(RouteAttributes.NyRouteFragment_parent)
        val fragmentName = destAtts.getString(RouteAttributes.NyRouteFragment_android_name)
            ?: throw IllegalArgumentException("fragment destination need a name")
        val destName = destAtts.getString(RouteAttributes.NyRouteActivity_android_name)
            ?: throw IllegalArgumentException("destination should have a name")
        val cardType = RouteType.FRAGMENT
        val className = destAtts.getString(RouteAttributes.NyRouteFragment_android_name)
            ?: throw IllegalArgumentException("destination should have a name")
        val resId = destAtts.getResourceIdOrThrow(RouteAttributes.NyRouteFragment_android_id)
        // -1 marks an animation attribute that is absent.
        val enterAnim = destAtts
            .getInt(RouteAttributes.NyRouteFragment_enterAnim, -1)
        val exitAnim = destAtts.getInt(RouteAttributes.NyRouteFragment_exitAnim, -1)
        val destination = RouteDestinationModel(
            name = destName,
            routeType = cardType,
            className = className,
            resourceId = resId,
            flag = null,
            enterAnim = enterAnim,
            exitAnim = exitAnim)
        parser.forEachChildTag(
            GridContent(
                parser = parser,
                routeParser = routeParser,
                destination = destination,
                resources = resources,
                attributes = attributes,
                depth = depth,
                parentName = parentName,
                fragmentName = fragmentName))
        destAtts.recycle()
        // As with every branch, a duplicate name overwrites the earlier model.
        destinations[destination.name] = destination
      }
      "nyactivity" -> {
        val atts = resources.obtainAttributes(attributes, RouteAttributes.NyRouteActivity)
        // A missing nyflags attribute gives -1, which maps to Default and so to no Intent flags;
        // values outside -1 to 4 make fromValue throw.
        val flagInt = atts.getInt(RouteAttributes.NyRouteActivity_nyflags, -1)
        val destName = atts.getString(RouteAttributes.NyRouteActivity_android_name)
            ?: throw IllegalArgumentException("destination should have a name")
        val cardType = RouteType.ACTIVITY
        val className = atts.getString(RouteAttributes.NyRouteActivity_android_name)
            ?: throw IllegalArgumentException("destination should have a name")
        val resId = atts.getResourceIdOrThrow(RouteAttributes.NyRouteActivity_android_id)
        val flagType = RouteXmlParser.LaunchFlag.fromValue(flagInt)
        // For example, nyflags 4 gives FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_NEW_TASK, while
        // values 1 and 3 both give FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK.
        val flag = when (flagType) {
          RouteXmlParser.LaunchFlag.ClearTop -> Intent.FLAG_ACTIVITY_CLEAR_TOP
          RouteXmlParser.LaunchFlag.ClearTopNewTask -> Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
          RouteXmlParser.LaunchFlag.NewTask -> Intent.FLAG_ACTIVITY_NEW_TASK
          RouteXmlParser.LaunchFlag.NewTaskClearTop -> Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
          RouteXmlParser.LaunchFlag.NewTaskClearTask -> Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
          RouteXmlParser.LaunchFlag.Default -> null
        }
        val enterAnim = atts.getInt(RouteAttributes.NyRouteActivity_enterAnim, -1)
        val exitAnim = atts.getInt(RouteAttributes.NyRouteActivity_exitAnim, -1)
        val destination = RouteDestinationModel(
            name = destName,
            routeType = cardType,
            className = className,
            resourceId = resId,
            flag = flag,
            enterAnim = enterAnim,
            exitAnim = exitAnim)
        parser.forEachChildTag(
            CarouselLoadingPlaceholder(
                depth = depth,
                resources = resources,
                attributes = attributes,
                routeParser = routeParser,
                destination = destination,
                parser = parser))
        atts.recycle()
        // The activity model is stored only after its child argument and interceptor tags have
        // been added to it.
        destinations[destination.name] = destination
      }
    }
  }
}
