/*
 * Maps a fetched notification profile to an upload Flowable for an Rx chain. A non-positive
 * fromIndex turns every push profile on, a fromIndex below toIndex hands the list and both indices
 * to MainActivity.updateNotifyProfileList, and in both cases the profile is then uploaded; other
 * index pairs upload nothing.
 */
package app.resource;

import com.torlanix.MainActivity;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Iterator;

public final class NotifyProfileSwitcher implements Function<NotifyProfileReturnCode, Flowable<ReturnCode>> {

    public final MainActivity activity;
    public final int fromIndex;
    public final int toIndex;

    public NotifyProfileSwitcher(MainActivity activity, int fromIndex, int toIndex) {
        this.activity = activity;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public Flowable<ReturnCode> apply(NotifyProfileReturnCode notifyProfile) throws Exception {
        Flowable<ReturnCode> flowable;
        // A non-positive index switches every push profile on
        if (this.fromIndex <= 0) {
            Iterator<NotifyProfile> iterator = notifyProfile.Data.APPPushProfileList.iterator();
            while (iterator.hasNext()) {
                iterator.next().switchValue = true;
            }
            flowable = TorlaNixApiClient.updateNotifyProfile(notifyProfile);
        } else if (this.fromIndex < this.toIndex) {
            // Reached only for a positive fromIndex below toIndex, such as 2 and 5; the same
            // profile object is then uploaded.
            MainActivity.updateNotifyProfileList(notifyProfile.Data.APPPushProfileList, this.fromIndex, this.toIndex);
            flowable = TorlaNixApiClient.updateNotifyProfile(notifyProfile);
        } else {
            // Equal or descending indices, such as 5 and 2, give an empty Flowable that completes
            // without emitting, so no update request is sent.
            flowable = Flowable.empty();
        }
        return flowable;
    }
}
