package com.torlanix.callenix

import analytics.AnalyticsTracker
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.applink.NavigatorHolder
import app.login.checksum.ActionClickListener
import app.navigation.AppNavigator
import app.resources.StringIds
import callenix.countdown.CalleNixMode
import callenix.countdown.CalleNixViewModel
import callenix.countdown.DismissEvent
import callenix.countdown.DismissPopupHandler
import callenix.countdown.PopupImageUrlHandler
import callenix.countdown.SetCountDownTextSize
import callenix.countdown.SetCountDownTextSizeHandler
import callenix.countdown.SetTimerTextHandler
import callenix.countdown.ShowCountDownEvent
import callenix.countdown.ShowCountDownEventHandler
import callenix.countdown.ShowTimerEvent
import callenix.countdown.ShowTimerEventHandler
import callenix.countdown.UpdateTimer
import com.google.gson.Gson
import java.net.URLDecoder

/**
 * The home page's popup ad (CalleNixObserver shows it with [newInstance]; the ad is a CalleNixWrapper,
 * the CMS header's popup-ads module): its picture sized to the screen (PopupImageUrlHandler /
 * PopupImageLoader). A "Manual" ad shows the close control; a "CountDown" ad shows the seconds left
 * instead (ShowTimerEventHandler and CalleNixViewModel's timer) and closes itself when they run out
 * (DismissPopupHandler). A tap on the picture reports the click and opens the ad's link
 * (app.login.checksum.ActionClickListener kind 1); the close control reports the close ([onCloseClick]).
 */
class CalleNix : DialogFragment() {

    lateinit var binding: CalleNixPopupBinding

    val viewModel: CalleNixViewModel by viewModels()

    private val wrapper: CalleNixWrapper by lazy {
        Gson().fromJson(requireArguments().getString(ARG_WRAPPER), CalleNixWrapper::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CalleNixPopupBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(SCRIM))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.calleNixWrapper = wrapper
        // The count starts once; a recreated view keeps the view model's remaining seconds.
        if (savedInstanceState == null) {
            viewModel.remainingSeconds = wrapper.countdownSeconds
        }
        viewModel.timerTextLiveData.observe(viewLifecycleOwner) { SetTimerTextHandler(this).invoke(it as UpdateTimer) }
        viewModel.countDownTextSizeLiveData.observe(viewLifecycleOwner) {
            SetCountDownTextSizeHandler(this).invoke(it as SetCountDownTextSize)
        }
        viewModel.countDownStartEvent.observe(viewLifecycleOwner) { ShowTimerEventHandler(this).invoke(ShowTimerEvent) }
        viewModel.showCountDownEvent.observe(viewLifecycleOwner) { ShowCountDownEventHandler(this).invoke(ShowCountDownEvent) }
        viewModel.countDownFinishedEvent.observe(viewLifecycleOwner) { DismissPopupHandler(this).invoke(DismissEvent) }
        when (CalleNixMode.fromValue(wrapper.type)) {
            CalleNixMode.CountDown -> viewModel.countDownStartEvent.value = ShowTimerEvent
            else -> viewModel.showCountDownEvent.value = ShowCountDownEvent
        }
        PopupImageUrlHandler(this).invoke(wrapper.content)
        binding.popupImage.setOnClickListener(ActionClickListener(this, 1))
        binding.closeLayout.setOnClickListener {
            onCloseClick()
            dismiss()
        }
    }

    /**
     * The ad's picture was tapped: reports it with the ad's title and opens its link through the
     * app's link classifier, else as a web page; an ad without a link opens nothing.
     */
    fun onAdClicked() {
        val url = try {
            URLDecoder.decode(wrapper.linkUrl, "UTF-8")
        } catch (e: IllegalArgumentException) {
            wrapper.linkUrl
        }
        if (url.isEmpty()) return
        val context = context ?: return
        sendClickEvent(context.getString(StringIds.fa_popup_ad_open_link, wrapper.title))
        val navigation = NavigatorHolder.appLinkHandler?.classifyUrl(url = url)
        if (navigation != null) {
            navigation.navigate(context)
        } else {
            AppNavigator.openWebPage(context, url, false)
        }
    }

    /** The close control was tapped: reported as the popup's close. */
    fun onCloseClick() {
        sendClickEvent(context?.getString(StringIds.fa_popup_ad_close))
    }

    /** The popup's state: the ad it shows (calleNixWrapper) and its countdown. */
    fun getAdHolder(): CalleNixViewModel = viewModel

    fun sendClickEvent(label: String?) {
        AnalyticsTracker.getInstance().trackCustomEvent(
            context?.getString(StringIds.fa_popup_ad), null, label, null, null, null
        )
    }

    companion object {
        private const val ARG_WRAPPER = "com.torlanix.extra.calleNixWrapper"
        private const val SCRIM = 0x99000000.toInt()

        /** The popup for [wrapper] (kept in the arguments, so a recreated popup shows the same ad). */
        fun newInstance(wrapper: CalleNixWrapper): CalleNix = CalleNix().apply {
            arguments = Bundle().apply { putString(ARG_WRAPPER, Gson().toJson(wrapper)) }
        }
    }
}
