/*
 * Holds one category row's id, label, subcategories and mutable selection flag.
 */
package productbrand.category

import app.category.SubCategoryWrapper

data class PxCategoryWrapper(val categoryId: Int, val name: String, val subCategoryList: List<SubCategoryWrapper>, var isSelected: Boolean)
