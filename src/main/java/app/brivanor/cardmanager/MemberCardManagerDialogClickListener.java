/*
 * Handles a dialog button click by reading a static field of the member card manager activity;
 * which button was pressed is never used.
 */
package app.brivanor.cardmanager;

import android.content.DialogInterface;

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity;

/**
 * 會員卡管理器的對話框點擊監聽器
 */
public final class MemberCardManagerDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int value = MemberCardManagerActivity.u;
    }
}
