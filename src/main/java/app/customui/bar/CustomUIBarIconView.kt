/*
 * Renders one top- or bottom-bar icon from a section wrapper. The icon is either a font glyph or a
 * remotely loaded image, with an optional color, a label and a badge. setup is the entry point: it
 * stores the data, fills the icon, then calls setIconName and setBadge in that order. The badge
 * follows a notify source (cart count, progress, member status, a stored message flag or promotion
 * state), mostly through LiveData observed with the hosting context as lifecycle owner. Subclasses
 * supply the concrete child views, and IconColorCallback tints the loaded image.
 */
package app.customui.bar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUIIconUrl
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUITranslatedText
import com.torlanix.data.model.customui.screen.page.section.LocalResourceIconInfo
import com.torlanix.data.model.customui.screen.page.section.SectionAttribute
import com.torlanix.data.model.customui.type.BadgeMode
import com.torlanix.data.model.customui.type.BadgeNotifySource
import com.torlanix.data.model.customui.type.CustomUISectionType

import app.customui2.BadgeDescriptionUpdateAction
import app.customui2.BadgeHelper
import app.customui2.BadgeHelper.FunctionObserver
import app.customui2.BadgeModeUpdateAction
import app.customui2.BadgeNewFlagSetter
import app.customui2.fetchBadgeState
import app.customui2.BottomNavItem
import app.customui2.NavIconType

import kotlinx.coroutines.launch

import badge.Badge

import app.util.ImageLoader
import app.resource.DrawableIds
import app.resource.StringResources
import app.settings.AppConfig
import app.settings2.LocaleCurrencySettings
import app.config2.FeatureType
import app.member.MemberStore
import app.brilavia.MemberType
import app.base2.StringUtils
import app.helper.FeatureFlags
import app.helper.NyProgressDialog
import app.helper.ShoppingCartCountHelper
import app.cookie.DefaultPrefs
import app.repo.FieldSpec
import app.repo.FieldType
import app.repo.LegacyMigration
import app.preference.BrivaNorType
import app.preference.PreferenceProvider

abstract class CustomUIBarIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs),
    SectionView {
    /**
     * Set to true only when setup takes the remote-image branch; nothing here resets it to false.
     */
    public var isCustomIconView: Boolean = false

    /**
     * Lazy, so the helper is built on first use with this view's context; setBadge also reads its
     * view model for the Promotion source.
     */
    private val badgeController by lazy { BadgeHelper(context) }

    /**
     * Holds the badge returned by attachTo and stays null when attachTo returns none.
     */
    var badge: Badge? = null

    var customUIBarIconData: CustomUIBarIconData? = null

    /**
     * Both are overwritten in setBadge from the section data, falling back to Disable and None
     * when the data has no value.
     */
    public var badgeMode: BadgeMode = BadgeMode.Disable
    public var badgeNotifySource: BadgeNotifySource = BadgeNotifySource.None

    /**
     * Provided by subclasses: the glyph view, the image view, and the view the badge is attached
     * to.
     */
    abstract val defaultIconView: IconTextView
    abstract val customIconView: ImageView
    abstract val badgeContainer: View

    /**
     * Null unless a subclass overrides it, so label text and label color are skipped for views
     * without a label.
     */
    open val iconNameView: TextView?
        get() = null

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        // Wrappers of any other type are ignored and leave the previous state untouched.
        if (sectionWrapper !is CustomUIBarIconData) return
        customUIBarIconData = sectionWrapper
        val iconData: LocalResourceIconInfo = sectionWrapper.getIcon()
        val customIconUrl: CustomUIIconUrl? = sectionWrapper.getCustomIcon()
        val sectionAttribute: SectionAttribute? =
            sectionWrapper.getSectionBaseInfo().getSectionAttribute()
        val iconColor: String? = sectionAttribute?.getIconColor()
        // A missing custom icon yields an empty URL, which selects the font-glyph branch below.
        val iconUrl: String = customIconUrl?.getNormalUrl() ?: ""
        // The color string must be one that Color.parseColor accepts, such as "#FF3300"; any other
        // string makes it throw.
        if (iconColor != null) {
            val tv: TextView? = iconNameView
            if (tv != null) {
                var textView: TextView? = tv
                textView!!.setTextColor(Color.parseColor(iconColor))
            }
        }
        if (StringUtils.isEmpty(iconUrl)) {
            // An icon name that NavIconType does not recognise leaves the glyph text as it was,
            // while the glyph view is still shown.
            val navIconType: NavIconType? = NavIconType.fromValue(iconData.getNormal())
            if (null != navIconType) {
                defaultIconView.text = context.getString(navIconType.iconFont)
            }
            if (iconColor != null) {
                defaultIconView.setTextColor(Color.parseColor(iconColor))
            }
            defaultIconView.visibility = VISIBLE
            customIconView.visibility = GONE
        } else {
            // Tinting waits for the callback's onSuccess because the image is not yet loaded; on
            // failure the error drawable is shown untinted.
            ImageLoader.getInstance(context)
                .loadWithCallback(iconUrl, customIconView, DrawableIds.icon_custom_ui_error, IconColorCallback(iconColor, this))
            isCustomIconView = true
            defaultIconView.visibility = GONE
            customIconView.visibility = VISIBLE
        }
        // The label and the badge both read the same wrapper after the icon is in place.
        setIconName(sectionWrapper)
        setBadge(sectionWrapper)
    }

    private fun setBadge(iconData: CustomUIBarIconData) {
        // Badge text is smaller on top-bar icons (7) than elsewhere (11).
        val fontSize: Float = when (iconData.getSectionBaseInfo().getSectionType()) {
            CustomUISectionType.TopBarIcon -> 7f
            else -> 11f
        }
        badgeMode = iconData.getSectionBaseInfo().getSectionAttribute()?.getNotificationBadge()
            ?: BadgeMode.Disable
        badgeNotifySource = iconData.getNotificationBadgeSource() ?: BadgeNotifySource.None
        // attachTo decides from the mode whether a badge is created; when it returns null, no
        // source is wired up.
        val badge = badgeController.attachTo(badgeContainer, badgeMode, fontSize)
        badge?.let {
            this.badge = it
            val helper = badgeController
            // This requires the view's context to be a LifecycleOwner such as an activity;
            // otherwise the cast throws, and the observers below end with that lifecycle.
            val owner = context as LifecycleOwner

            when (badgeNotifySource) {
                // Each new cart count goes through BadgeModeUpdateAction, which receives the
                // helper, the badge and the current mode.
                BadgeNotifySource.ShoppingCart ->
                    ShoppingCartCountHelper.getCartItemCount()
                        .observe(
                            owner,
                            FunctionObserver(BadgeModeUpdateAction(helper, it, badgeMode))
                        )
                BadgeNotifySource.Progress -> {
                    NyProgressDialog(context)
                    // The progress dialog's LiveData drives the badge description rather than a
                    // count.
                    NyProgressDialog.getLiveData()
                        .observe(owner,
                            FunctionObserver(BadgeDescriptionUpdateAction(helper, it, badgeMode)))
                }
                // Member status is read once at setup and not observed, so the badge keeps this
                // value until setup runs again.
                BadgeNotifySource.Member -> {
                    val memberStore = MemberStore(context)
                    var doNotify = false
                    if (FeatureFlags.isEnabled()) {
                        // The loop stops at the first feature that asks for a notification. For
                        // example, with MemberModule enabled and an empty status, it notifies at
                        // once; otherwise LocationMember notifies for any status other than the
                        // LocationVip name.
                        for (feature in listOf(FeatureType.MemberModule, FeatureType.LocationMember)) {
                            doNotify = AppConfig.isFeatureEnabled(feature)
                                    && when (feature) {
                                FeatureType.MemberModule -> memberStore.getStatusType().orEmpty().isEmpty()
                                        || StringUtils.equalsIgnoreCase(memberStore.getStatusType().orEmpty(),
                                    MemberType.Normal.getName(), true)
                                FeatureType.LocationMember -> !StringUtils.equalsIgnoreCase(memberStore.getStatusType().orEmpty(),
                                    MemberType.LocationVip.getName(), true)
                                else -> false
                            }
                            if (doNotify) {
                                break
                            }
                        }
                    }
                    if (doNotify) {
                        it.setText("N")
                    } else {
                        it.setText(null)
                    }
                }
                // The flag is read once from private preferences: the badge shows "N" when it is
                // true and is cleared otherwise.
                BadgeNotifySource.NotifyMessage -> {
                    val pref = context.getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE)
                    if (pref.getBoolean("com.torlanix.notifymessage.has.new.notify.message", false)) {
                        it.setText("N")
                    } else {
                        it.setText(null)
                    }
                }

                BadgeNotifySource.Promotion -> {
                    val viewModel = helper.viewModel
                    // A null loading value counts as not loading, so a fetch starts unless one is
                    // already running.
                    if (viewModel.isLoading.value != true) {
                        viewModel.viewModelScope.launch { viewModel.fetchBadgeState(false) }
                    }
                    // firstDownloadAvailableLive sets the badge's new flag each time it emits.
                    viewModel.firstDownloadAvailableLive
                        .observe(owner, FunctionObserver(BadgeNewFlagSetter(it)))
                }
                else -> {
                    // do nothing.
                }
            }
        }
    }

    private fun setIconName(iconData: CustomUIBarIconData) {
        // A custom name takes priority: it uses the translation whose language equals the current
        // switchLanguage2, falling back to the default text.
        iconData.getCustomName()?.let {
            iconNameView?.let { view ->
                val translatedText: CustomUITranslatedText? =
                    it.getTranslate().find { translatedText ->
                        translatedText.getLang() ==
                                LocaleCurrencySettings(context).switchLanguage2
                    }
                val name: String? = translatedText?.getText() ?: it.getText()
                view.text = name
                // Returning here skips the nav-item lookup below, and the outer return does the
                // same when there is no label view.
                return
            }
            return
        }
        // A name that BottomNavItem does not recognise gives null and leaves the label unchanged.
        val item = BottomNavItem.fromValue(iconData.getIconName())
        item?.let {
            if (item == BottomNavItem.Member) {
                iconNameView?.let {
                    val context: Context = getContext()
                    val sp = PreferenceProvider.getPreferences(context, BrivaNorType.BrivaNor)
                    // When isMigrated reports false, these member fields are copied from the
                    // default prefs into this preference store before the member title is chosen.
                    if (!LegacyMigration.isMigrated(sp)) {
                        LegacyMigration.migrate(
                            sp, DefaultPrefs.getPrefs(context), ArrayList<FieldSpec>().apply {
                                add(FieldSpec("com.login.member.typedef", FieldType.String))
                                add(FieldSpec("com.login.member.fullname", FieldType.String))
                                add(FieldSpec("com.login.member.gender", FieldType.Long))
                                add(FieldSpec("com.login.member.barcode", FieldType.String))
                                add(
                                    FieldSpec(
                                        "com.login.member.barcodetype",
                                        FieldType.String
                                    )
                                )
                                add(
                                    FieldSpec(
                                        "com.login.member.einvoicecarrier",
                                        FieldType.String
                                    )
                                )
                                add(FieldSpec("com.login.member.first.name", FieldType.String))
                                add(FieldSpec("com.login.member.last.name", FieldType.String))
                                add(FieldSpec("com.login.member.email", FieldType.String))
                                add(FieldSpec("com.login.member.birthday", FieldType.String))
                                add(FieldSpec("com.login.member.cellphone", FieldType.String))
                                add(FieldSpec("com.login.member.country.code", FieldType.String))
                                add(
                                    FieldSpec(
                                        "com.login.member.country.profile.id",
                                        FieldType.String
                                    )
                                )
                            })
                    }
                    // brivanor_actionbar_title is used when either member feature is enabled, and
                    // actionbar_title_brivanor otherwise.
                    it.text = context.getString(
                        if (AppConfig.isFeatureEnabled(FeatureType.LocationMember) ||
                            AppConfig.isFeatureEnabled(FeatureType.MemberModule)
                        ) StringResources.brivanor_actionbar_title
                        else StringResources.actionbar_title_brivanor
                    )
                }
            } else {
                // Every other nav item shows its own string resource.
                iconNameView?.text = context.getString((it.iconName))
            }
        }
    }
}
