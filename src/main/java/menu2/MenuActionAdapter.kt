/*
 * Gives empty default bodies for share, reload and close, so subclasses override only what they
 * need.
 */
package menu2

import reload.ReloadAction
import share.ShareAction
import menu.CloseAction

abstract class MenuActionAdapter: ShareAction, ReloadAction, CloseAction {
    override fun share() {

    }

    override fun onReload() {

    }

    override fun onClose() {

    }
}
