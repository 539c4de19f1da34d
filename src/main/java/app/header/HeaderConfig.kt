/*
 * Exposes one shared instance whose header map is always empty.
 */
package app.header

class HeaderConfig {
   @JvmField
   val headerMap: Map<String, String> = emptyMap()

   companion object {
      @JvmField
      val shared: HeaderConfig

      init {
         shared = HeaderConfig()
      }
   }
}
