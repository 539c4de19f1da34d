package app.header.presentation

import app.settings.CmsConfig
import app.toolbox.CachedToolboxRepository
import app.toolbox.CmsToolboxRepository
import app.toolbox.ToolboxRepository

/**
 * Provides the data for the header of the screen.
 *
 * Contains a repository for caching, and one for getting data remotely from the CMS.
 */
class HeaderRepository(
    remoteSource: CmsToolboxRepository,
    localSource: CachedToolboxRepository,
    val cmsConfig: CmsConfig
) {
    /**
     * Exposed through the ToolboxRepository interface so callers use remote and local sources the
     * same way.
     */
    val remoteSource: ToolboxRepository = remoteSource
    val localSource: ToolboxRepository = localSource
}
