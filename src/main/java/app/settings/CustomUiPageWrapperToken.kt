/*
 * Lets Gson read CustomUIPageWrapper via this TypeToken subclass's type.
 */
package app.settings

import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper

class CustomUiPageWrapperToken : TypeToken<CustomUIPageWrapper>()
