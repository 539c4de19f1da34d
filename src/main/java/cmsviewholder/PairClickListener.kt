package cmsviewholder

import android.view.View
import app.lanbetro.MemberInfoViewHolder
import app.navigation.AppNavigator
import com.torlanix.data.model.brivanor.FavoriteLocation

/**
 * The member zone's favourite-store row (kind 1, with the member's [FavoriteLocation] and the row's holder): opens the
 * store picker with that store marked. app.cms.viewholder.SwitchClickListener (still excluded: its other kinds need the
 * retail store popup's adapter and a blog holder) has the same kind 1; once it builds, the row can point at it.
 */
class PairClickListener(
    private val kind: Int,
    private val param: Any,
    private val target: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) {
            AppNavigator.buildLocationPickup((param as FavoriteLocation).id.toString())
                .launch((target as MemberInfoViewHolder).itemView.context)
        }
    }
}
