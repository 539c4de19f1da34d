package baseresource

/** The app's colour ids under the holder name the promotion filter row reads (see app.resource.ColorResources). */
object ColorResources {
    @JvmField
    val black: Int = app.resource.ColorResources.black
}
