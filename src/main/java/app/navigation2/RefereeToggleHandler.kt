package app.navigation2

import app.sidebar.SidebarRepo

/**
 * The sidebar's referee switch (NavigationPageViewModel.fetchSidebarData): when the shop has the
 * referee feature on, checks whether this device has a referee ([NavigationPageViewModel.checkRefereeMan]).
 */
class RefereeToggleHandler(private val viewModel: NavigationPageViewModel) : SidebarRepo.RefereeCallback {
    override fun onRefereeResult(isFeatureEnabled: Boolean) {
        if (isFeatureEnabled) {
            viewModel.checkRefereeMan(false)
        }
    }
}
