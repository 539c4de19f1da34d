/*
 * Loads the toolbox list from the CMS header query for headerId and turns the result into
 * ToolboxItem2 values through ToolboxMapper. The repository always reports itself available and
 * ignores saves, so each getToolboxList call builds a fresh query.
 */
package app.toolbox

import app.dordaren.mapApolloErrors
import app.dordaren.toDordarenResponses
import com.torlanix.data.model.cms.attribute.navibrand.one.Attributes
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import toolbox.ToolboxItem2
import toolbox.ToolboxItemType

class CmsToolboxRepository(private val headerId: Int) : ToolboxRepository {

    override fun isAvailable(): Boolean {
        return true
    }

    override fun getToolboxList(): Flowable<List<ToolboxItem2>> {
        return TorlaNixApiClient.queryCdn(GetCmsHeaderQuery(headerId))
            .toDordarenResponses()
            .mapApolloErrors()
            .map(ToolboxMapper)
    }

    /**
     * Reads only the first header data entry, and any null along that chain yields an empty list.
     * Each toolbox id is matched against ToolboxItemType.value with UNKNOWN as the fallback, and a
     * null linkUrl becomes an empty string. imageUrlMobile gets imageRoutePath as a prefix, so
     * "routes/" plus "icon.png" gives "routes/icon.png".
     */
    object ToolboxMapper : (GetCmsHeaderQuery.Data) -> List<ToolboxItem2> {
        override fun invoke(data: GetCmsHeaderQuery.Data): List<ToolboxItem2> {
            // imageRoutePath may be null here; a missing prefix leaves the image path as it is.
            return data.cmsTheme?.imageRoutePath.let { imageRoutePath ->
                data.cmsTheme?.header?.data?.firstOrNull()?.attributes?.toJson<Attributes>()
                    ?.toolbox?.toolboxList?.map { toolbox ->
                        ToolboxItem2(
                            type = ToolboxItemType.values()
                                .firstOrNull { it.value == toolbox.id }
                                ?: ToolboxItemType.UNKNOWN,
                            customName = toolbox.customName,
                            isPinned = toolbox.isPinned,
                            linkUrl = toolbox.linkUrl ?: "",
                            imageUrlMobile = toolbox.imageUrlMobile?.let { "${imageRoutePath.orEmpty()}$it" },
                        )
                    } ?: listOf()
            }
        }
    }

    /**
     * Saving has no effect here.
     */
    override fun saveToolboxList(toolboxList: List<ToolboxItem2>) {
        // no-op
    }
}
