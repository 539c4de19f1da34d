package pagecache

/** What a category list has loaded in this fragment's life: whether its header (layout banner) came. */
class PageCache {
    var headerLoaded = false
}
