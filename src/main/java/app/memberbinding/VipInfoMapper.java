/*
 * RxJava Function whose behavior depends on index. With index 0, the wrapped object is a member
 * binding fragment and the input is a returned code. A success code leads to a VIP-info request
 * built from the minimum app version and the LocationMember feature flag. Any other code shows an
 * error dialog with the server message, posts a task to the fragment's handler and yields an empty
 * Flowable. With any other index, the wrapped object is a Kotlin function and its result is cast
 * to List.
 */
package app.memberbinding;

import android.os.Bundle;

import androidx.camera.camera2.internal.p2_2;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.config2.FeatureType;
import app.resource.StringHelpers;
import app.resources.StringIds;
import app.settings.AppConfig;

import com.torlanix.base.views.dialog.ErrorDialogFragment;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.brivanor.memberbinding.MemberBindingFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

import network.ApiReturnCode;

import apiresult.ApiResultTransformer;

public final class VipInfoMapper implements Function {

    /**
     * Holds a MemberBindingFragment for index 0 or a Function1 for other indexes; a mismatch
     * throws ClassCastException.
     */
    public final Object fragment;
    public final int index;

    public VipInfoMapper(Object fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object apply(Object p0) {
        int index = this.index;
        Object fragment = this.fragment;
        Flowable vipInfo;

        switch (index) {
            case 0:
                MemberBindingFragment memberBindingFragment = (MemberBindingFragment) fragment;
                ReturnCode code = (ReturnCode) p0;

                // Only the exact API0001 string counts as success. A null ReturnCode field throws
                // NullPointerException here.
                if (code.ReturnCode.equals(ApiReturnCode.API0001.toString())) {
                    int minAppVersion = AppConfig.getMinAppVersion();
                    // The raw API Flowable passes through ApiResultTransformer before it is
                    // returned.
                    vipInfo = ApiResultTransformer.transform(
                            TorlaNixApiClient.instance.memberApi.getVipInfo(
                                    minAppVersion,
                                    AppConfig.isFeatureEnabled(FeatureType.LocationMember)));
                } else {
                    FragmentActivity fragmentActivity = memberBindingFragment.requireActivity();
                    fragmentActivity.getString(StringIds.dialog_error_title);
                    String message = code.Message;
                    // The button listener is built with selector 0 and is tied to this fragment.
                    DialogButtonListener buttonListener = new DialogButtonListener(memberBindingFragment, 0);
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    ErrorDialogFragment errorDialog = new ErrorDialogFragment();
                    errorDialog.onClickListener = buttonListener;
                    Bundle arguments = new Bundle();
                    // The title argument is left blank; the message text is taken from the
                    // returned code.
                    arguments.putString("title", "");
                    arguments.putString("message", message);
                    errorDialog.setArguments(arguments);
                    // The fixed tag lets the fragment manager find this dialog later.
                    errorDialog.show(fragmentManager, "com.torlanix.dialog.errorDialog");
                    // Posting to the handler runs the task after the current message is handled,
                    // not inline.
                    memberBindingFragment.handler.post(new p2_2(memberBindingFragment, 3));
                    // An empty Flowable completes with no items, so subscribers get no VIP info
                    // after a failed code.
                    vipInfo = Flowable.empty();
                }

                break;

            default:
                // A result that is not a List throws ClassCastException.
                return (List)StringHelpers.invokeChecked((Function1)fragment, "$tmp0", p0, "p0", p0);
        }

        return vipInfo;
    }
}
