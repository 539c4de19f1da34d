/*
 * Handles three callbacks for member-zone screens, all reading their input from wrapped: a
 * photo-edit result that uploads the chosen photo, tab titles for the invite-code record pages,
 * and a Flowable source that loads multi-language shop information. Each of these paths casts
 * wrapped to its own type before doing anything else. The Resolver, ListenerSet.Event and
 * Continuation methods only throw. No state is kept besides wrapped.
 */
package androidx.camera.core.impl.utils.futures

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.viewModelScope
import app.invitecode2.InviteCodeRecordAdapter
import app.brilavia.EmptyDialogClickListener
import app.resource.StringResources
import app.shopinfo.MultiLangShopInfoLoader
import app.util.CartItemBuffer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.data.model.shopintroduction.ShopInformation
import app.shopinfo.MultiLangShopInfo
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import brivanor.IntentPhotoUtils
import brivanor.BrivaNorPhotoHelper
import brivanor.StartUploadMemberPhotoJob

/**
 * One adapter for several callback interfaces; each method casts wrapped to the type it needs, so
 * only the interface matching what was wrapped may be called. As a Resolver, a ListenerSet.Event and a
 * Continuation it was the libraries' own lambdas (CameraX's Futures, ExoPlayer's SimpleBasePlayer, Firebase
 * Remote Config), merged in here by the minifier: the libraries run their own, and nothing in the app makes
 * these kinds.
 */
class MultiCallbackAdapter(val wrapped: Any) : CallbackToFutureAdapter.Resolver<Any?>, ListenerSet.Event<Player.Listener>,
    Continuation<Any?, Any?>, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<ActivityResult>,
    FlowableOnSubscribe<MultiLangShopInfo> {

    /**
     * Always throws IllegalStateException with this message.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        error("MultiCallbackAdapter as a Resolver is Futures' own lambda")
    }

    override fun invoke(listener: Player.Listener) {
        error("MultiCallbackAdapter as a ListenerSet.Event is SimpleBasePlayer's own lambda")
    }

    /**
     * Maps the result code to a PhotoEditResult. Ok with a network reads the photo and starts an
     * upload. Ok without a network shows an alert instead. Retake opens the camera again, and any
     * other result does nothing.
     */
    override fun onActivityResult(result: ActivityResult) {
        val helper = wrapped as BrivaNorPhotoHelper
        val resultCode = result.resultCode
        // Unknown result codes are treated as Cancel
        val photoEditResult = PhotoEditActivity.PhotoEditResult.values().firstOrNull { it.value == resultCode }
            ?: PhotoEditActivity.PhotoEditResult.Cancel
        when (photoEditResult) {
            PhotoEditActivity.PhotoEditResult.Ok -> {
                val context = helper.hostContext
                if (CartItemBuffer.isNetworkAvailable(context)) {
                    val contentResolver = context.contentResolver
                    val data = result.data
                    val uri: Uri? = if (data != null) {
                        // On API 33 and up the URI is read through IntentPhotoUtils, and below
                        // that straight from the "arg_photo_uri" extra; with no Intent, the URI
                        // stays null.
                        if (Build.VERSION.SDK_INT >= 33) {
                            IntentPhotoUtils.getPhotoUri(data) as Uri?
                        } else {
                            data.getParcelableExtra<Uri>("arg_photo_uri")
                        }
                    } else {
                        null
                    }
                    // A null URI or a null stream leaves bytes null, so nothing is uploaded. The
                    // use call closes the stream after reading, and nothing here catches an
                    // exception from opening or reading it.
                    val bytes = uri?.let { contentResolver.openInputStream(it) }?.use { it.buffered().readBytes() }
                    if (bytes != null) {
                        val viewModel = helper.viewModel
                        // The upload runs in viewModelScope, so clearing the view model cancels
                        // it.
                        viewModel.viewModelScope.launch { StartUploadMemberPhotoJob(false, viewModel, bytes).execute() }
                    }
                } else {
                    // This path has no network: it shows a dialog that cannot be cancelled and has
                    // only an OK button, set up through the argument keys below.
                    val activity = helper.hostFragment.requireActivity()
                    val title = context.getString(StringResources.member_zone_connection_unstable)
                    val message = context.getString(StringResources.member_zone_connection_check_status)
                    val ok = StringResources.ok
                    val positiveListener = EmptyDialogClickListener()
                    val positiveButtonText = activity.getString(ok)
                    val supportFragmentManager = activity.supportFragmentManager
                    val dialogFragment = AlertDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("title", title)
                    bundle.putString("message", message)
                    bundle.putBoolean("cancelable", false)
                    bundle.putString("positiveButtonText", positiveButtonText)
                    bundle.putString("negativeButtonText", null)
                    dialogFragment.arguments = bundle
                    dialogFragment.positiveListener = positiveListener
                    dialogFragment.negativeListener = null
                    dialogFragment.show(supportFragmentManager, "com.torlanix.dialogs.alertDialog")
                }
            }
            PhotoEditActivity.PhotoEditResult.Retake -> helper.openCamera()
            else -> {}
        }
    }

    /**
     * Position 0 gets the processing-list title, and every other position gets the complete-list
     * title.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val adapter = wrapped as InviteCodeRecordAdapter
        val context = adapter.context
        val title = if (position == 0) {
            context.getString(StringResources.invite_code_record_processing_list_title)
        } else {
            context.getString(StringResources.invite_code_record_complete_list_title)
        }
        tab.text = title
    }

    /**
     * Each subscription starts its own coroutine in a new IO scope that nothing else owns, so it
     * is not cancelled with any lifecycle. The emitter and info are each passed twice to the
     * loader.
     */
    override fun subscribe(emitter: FlowableEmitter<MultiLangShopInfo>) {
        val info = wrapped as ShopInformation
        CoroutineScope(Dispatchers.IO).launch { MultiLangShopInfoLoader(true, info, emitter, emitter, info).invokeSuspend() }
    }

    override fun then(task: Task<Any?>): Any? {
        error("MultiCallbackAdapter as a Continuation is FirebaseRemoteConfig's own lambda")
    }
}
