package app.header

import oq.t0_2

class HeaderConfig {
   @JvmField
   val headerMap: Map<String, String> = emptyMap()

   companion object {
      @JvmField
      val shared: HeaderConfig

      // t0_2.d() runs before the shared instance is built, once per class load.
      init {
         t0_2.d()
         shared = HeaderConfig()
      }
   }
}
