/*
 * Writes each wrapper into the owner's view at the position given at the same index; the body
 * matches AppendModulesAction.
 */
package app.cms.view

import com.torlanix.data.model.cms.model.CmsModuleWrapper

internal class ReplaceModulesAction(val owner: BrandTelreMexActivityRouteSpec) :
    Function2<List<Int>, List<CmsModuleWrapper<*>>, Unit> {
    override fun invoke(
        posList: List<Int>,
        cmsModuleWrappers: List<CmsModuleWrapper<*>>
    ) {
        // Positions without a matching wrapper are ignored, and wrappers beyond the position count
        // are never placed.
        posList.forEachIndexed { index, i ->
            if (index < cmsModuleWrappers.size) {
                owner.view.setModule(posList[index], cmsModuleWrappers[index])
            }
        }
    }
}
