/*
 * Process-wide holder of one shared, mutable category list, reached through the single instance.
 */
package app.category.cache

import com.torlanix.data.model.category.Category

class CategoryHolder private constructor() {
    companion object {
        @JvmStatic
        val instance = CategoryHolder()
    }

    var categories: ArrayList<Category> = arrayListOf()
}
