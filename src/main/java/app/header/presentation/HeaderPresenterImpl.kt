package app.header.presentation

import app.errorhandling.DisposableBag
import app.errorhandling.createSilentSubscriber
import app.settings.AppConfig
import app.settings.CmsConfig
import toolbox.ToolboxItem2
import toolbox.ToolboxItemType

/**
 * Implementation of HeaderPresenter that manages the presentation of the header.
 *
 * @property repository The repository for accessing header data.
 * @property view The view for displaying data and responding to user actions.
 */
class HeaderPresenterImpl(
    private val repository: HeaderRepository,
    private val view: HeaderView
) : HeaderPresenter {

    // Dispossable for clearing rx subscriber in memory
    private val disposables: DisposableBag = DisposableBag()

    // Items for the carousel.
    private val items = ArrayList<ToolboxItem2>()

    // Currently selected item in the carousel.
    override var selectedItem: ToolboxItem2? = null

    /**
     * Checks whether the carousel has a pinned custom item.
     */
    override fun hasCustomItem(): Boolean =
        CmsConfig.getInstance().poayPayBuyToggle && AppConfig.maintenanceFlag && items.any { it.isPinned && it.type == ToolboxItemType.CUSTOM }

    /**
     * Loads the header data.
     */
    override fun loadHeader() {
        // Ignore requests to load the header when no CMS is made available.
        if (!repository.cmsConfig.hasCms()) {
            // Without a CMS nothing is shown, not even the progress indicator.
            return
        }

        // Give the user a visual indication that a process is working.
        view.showProgress()
        view.showLoadingState()

        // Hide top message initially until data is loaded
        view.hideTopMessage()

        // Try to get the header data from the local repository (if it is available at the moment).
        // Otherwise, get the data from the remote repository and store it in the local repository for later use.
        val toolboxListObservable = if (repository.localSource.isAvailable()) {
            repository.localSource.getToolboxList()
        } else {
            // Only remote results are cached; local reads are not written back.
            repository.remoteSource.getToolboxList().doOnNext(
                ActionConsumer(CacheWriter(repository))
            )
        }

        // Execute the action of the disposable.
        val subscriber = toolboxListObservable
            .doOnNext(
                FunctionConsumer { onNext ->
                    val toolboxItemList = onNext as List<ToolboxItem2>
                    // Clear the existing items and add new ones.
                    items.clear()
                    // Items are replaced on each emission, so onItemClick indexes always match the
                    // latest list.
                    items.addAll(toolboxItemList)

                    // Set the first pinned item as the selected item.
                    selectedItem = toolboxItemList.firstOrNull { it.isPinned }

                    // Multiple items: hide the carousel and show the banner of the selected item.
                    if (toolboxItemList.size > 1) {
                        // With several items, no banner is shown unless one is pinned.
                        view.hideCarousel()
                        selectedItem?.let { view.showBanner(type = it.type, imageUrl = it.imageUrlMobile) }
                    } else {
                        // If there are no multiple items, select the first one.
                        selectedItem = toolboxItemList.firstOrNull()?.also { item ->
                            view.showBanner(type = item.type, imageUrl = item.imageUrlMobile)
                        }
                    }

                    // Show the top message only when it is enabled and both its link and text are set.
                    val cmsConfig = CmsConfig.getInstance()

                    // Reads global config on every emission, so a changed toggle applies at the
                    // next load.
                    val shouldShowTopMessage = cmsConfig.poayPayBuyToggle &&
                            AppConfig.remoteConfig.isTopMessageEnabled &&
                            !AppConfig.remoteConfig.topMessageLinkUrl.isNullOrEmpty() &&
                            !AppConfig.remoteConfig.topMessageText.isNullOrEmpty()

                    // Whether the message shows or hides depends only on config, never on the
                    // loaded items.
                    if (shouldShowTopMessage) {
                        view.showTopMessage()
                    } else {
                        view.hideTopMessage()
                    }
                }
            )
            .subscribeWith(createSilentSubscriber())

        // Kept until clear(); without clear() the subscription outlives the view.
        disposables.addDisposable(subscriber)
    }

    /**
     * Performs the action when an item in the carousel is clicked.
     *
     * @param index The index of the clicked item.
     */
    override fun onItemClick(index: Int) {
        // An out-of-range index, such as a stale position, does nothing instead of throwing.
        items.getOrNull(index)?.let { item ->
            view.openLink(item.linkUrl)
        }
    }

    /**
     * Clears the disposable.
     */
    override fun clear() {
        // Call this when the view goes away so no emission reaches a dead view.
        disposables.clearDisposables()
    }

    /**
     * Performs the action when an selected item in the carousel is clicked.
     */
    override fun onSelectedItemClick() {
        // Does nothing when no item is selected, such as when the list is empty.
        selectedItem?.also { view.openLink(it.linkUrl) }
    }

    override fun showItems() {
        // Passes the live list, so later loads change what the view holds.
        view.showItems(items)
    }
}
