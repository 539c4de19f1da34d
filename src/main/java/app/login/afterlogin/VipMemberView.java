/*
 * Defines the contract a VIP member screen implements so its caller can drive it. It covers
 * queries for page count and source, hooks for activity results and login, reload actions, and
 * setters that push loading state, text, items, member data and messages into the UI.
 */
package app.login.afterlogin;

import android.content.Context;
import android.content.Intent;

import com.torlanix.data.model.brivanor.VipMemberDataRoot;

import java.util.ArrayList;

public interface VipMemberView {
    public int getPageCount();

    public String getSource();

    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data);

    public void openLogin(Context context);

    public void refresh();

    public void retry();

    public void setLoading(boolean b);

    public void setTitle(String str);

    public void showItems(ArrayList items);

    public void showMemberData(VipMemberDataRoot vipMemberDataRoot);

    public void showMessage(String str);
}
