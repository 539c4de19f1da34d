package com.torlanix.brivanor.membersetting.field

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.api.ApiReturnCode
import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import app.brivanor.DatePickerClickListener
import app.brivanor.FormViews
import app.errorhandling.DisposableBag
import app.errorhandling.ErrorHandler
import app.member.MemberItemUpdater
import app.navigation.ToastUtils
import app.resource.UserPreferences
import app.settings.AppConfig
import com.torlanix.brivanor.ui.MaskEditText
import com.torlanix.data.model.brivanor.RegistrationSettingMember
import com.torlanix.data.model.brivanor.VipMemberItem
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.views.OptionsCheckGroup
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/**
 * The member setting form (membercard_settingcard's scroll view): under an optional header, one labelled field a
 * member item of the member's card (getVIPMemberItem), filled with the member's values; date columns (Birthday) open
 * the page's date picker. [initialize] loads the items once; [Callback] hears when the load ended and when the form
 * may be sent; [isValid] checks the required items and [toPostData] gives what the member filled in. [updateOptIn]
 * puts the registration's opt-in box under the fields.
 */
class MemberSettingFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs) {

    interface Callback {
        fun onVisibilityChanged(success: Boolean)
        fun enableSubmitButton()
    }

    private val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var header: View? = null
    private var listener: Callback? = null
    private val fields = mutableListOf<Pair<VipMemberItem, EditText>>()

    var layoutInitialized = false
        private set
    var formViews: FormViews? = null
        private set

    init {
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The form has member data to cover (a protected member's page covers it until asked). */
    val canShowCover: Boolean get() = fields.isNotEmpty()

    /** The opt-in choice sent with the member data; all off when the form shows no opt-in box. */
    val optionsCheckStatus: OptionsCheckGroup.CheckedState
        get() = formViews?.optionsCheckGroup?.status ?: OptionsCheckGroup.CheckedState(false, false, false, false)

    /**
     * Shows the opt-in box under the fields, checked when the registration asks for opt-in ([optIn]) with the box
     * checked by default ([optInDefault]).
     */
    fun updateOptIn(optIn: Boolean, optInDefault: Boolean) {
        val form = formViews ?: return
        val group = form.optionsCheckGroup ?: OptionsCheckGroup(context).also {
            form.optionsCheckGroup = it
            content.addView(it)
        }
        group.setDefaultChecked(optIn && optInDefault)
    }

    fun setHeaderView(view: View) {
        header?.let { content.removeView(it) }
        header = view
        content.addView(view, 0)
    }

    fun setListener(callback: Callback) {
        listener = callback
    }

    /**
     * Loads the member card's items ([fromSetting] is the request's source) through [compositeDisposableHelper] and
     * builds the form with [factory]. [mustFillPage]/[mustFillInfo]: the registration's required-profile page.
     */
    fun initialize(
        factory: FormViews.Builder,
        fromSetting: Int,
        compositeDisposableHelper: DisposableBag,
        mustFillPage: Boolean,
        mustFillInfo: RegistrationSettingMember?,
    ) {
        layoutInitialized = true
        val form = factory.build()
        formViews = form
        val cardId = UserPreferences().getCardId()
        compositeDisposableHelper.addDisposable(
            Single.fromCallable { runBlocking { fetchItems(cardId, fromSetting) } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data -> onItems(form, data) }, { e ->
                    ErrorHandler.handleError(e)
                    listener?.onVisibilityChanged(false)
                })
        )
    }

    private suspend fun fetchItems(cardId: Long, source: Int): VipMemberItemData =
        ResponseUtils.getBodyOrThrow(
            WebApiClient.webApiService.getVIPMemberItem(AppConfig.getShopId(), cardId, source, ToastUtils.getAppVersionName(), true)
        )

    private fun onItems(form: FormViews, data: VipMemberItemData) {
        val items = data.datum?.members
        if (data.ReturnCode != ApiReturnCode.API0001.toString() || items == null) {
            listener?.onVisibilityChanged(false)
            return
        }
        MemberItemUpdater(context = context).updateFromItems(data)
        for (item in items) {
            addField(form, item)
        }
        listener?.onVisibilityChanged(true)
        listener?.enableSubmitButton()
    }

    private fun addField(form: FormViews, item: VipMemberItem) {
        val label = TextView(context).apply { text = item.displayName ?: item.columnName }
        val isDate = item.columnName.equals(FormViews.ColumnName.BIRTHDAY.columnName, ignoreCase = true)
        val field = if (isDate) MaskEditText(context, null) else EditText(context)
        field.setText(item.value)
        if (isDate) {
            field.isFocusable = false
            field.inputType = InputType.TYPE_NULL
            field.setOnClickListener(DatePickerClickListener(form, true))
        }
        content.addView(label)
        content.addView(field)
        fields.add(item to field)
    }

    /** True when every required item is filled in; the first empty one gets an error mark. */
    fun isValid(): Boolean {
        val missing = fields.firstOrNull { (item, field) -> item.isRequired && field.text.isNullOrBlank() }
        missing?.second?.error = missing?.first?.let { it.displayName ?: it.columnName }
        formViews?.scrollToTop = missing != null
        formViews?.showErrorDialog = missing != null
        return missing == null
    }

    fun toPostData(): VipMemberPostData =
        VipMemberPostData(
            fields.map { (item, field) ->
                VipMemberItem().apply {
                    columnName = item.columnName
                    displayName = item.displayName
                    typeDef = item.typeDef
                    isRequired = item.isRequired
                    value = field.text?.toString()
                }
            }
        )
}
