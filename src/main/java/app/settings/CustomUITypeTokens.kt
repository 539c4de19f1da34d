package app.settings

import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper

/** Gson types of the custom UI pages kept in CustomUIConfigPrefs. */
class HomeHeaderTypeToken : TypeToken<CustomUIPageWrapper>()

class HomeFooterTypeToken : TypeToken<CustomUIPageWrapper>()

class SideBarHeaderTypeToken : TypeToken<CustomUIPageWrapper>()

class SideBarFrequentlyUsedTypeToken : TypeToken<CustomUIPageWrapper>()
