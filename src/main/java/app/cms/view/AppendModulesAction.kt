/*
 * Places each given module wrapper into the owner's view at the position listed at the same index.
 */
package app.cms.view

import com.torlanix.data.model.cms.model.CmsModuleWrapper

internal class AppendModulesAction(val owner: BrandTelreMexActivityRouteSpec) :
    Function2<List<Int>, List<CmsModuleWrapper<*>>, Unit> {
    override fun invoke(posList: List<Int>, cmsModuleWrappers: List<CmsModuleWrapper<*>>) {
        // Positions with no matching wrapper are skipped; for example, three positions and two
        // wrappers leave the third position untouched.
        posList.forEachIndexed { index, i ->
            if (index < cmsModuleWrappers.size) {
                owner.view.setModule(posList[index], cmsModuleWrappers[index])
            }
        }
    }
}
