/*
 * Exposes the AppConfig object as the data source for validation requests.
 */
package app.memberbinding

import app.settings.AppConfig

internal class MemberBindingRepo {

  
  val dataSource: AppConfig = AppConfig
}
