/*
 * Lists three kinds of scroll bar.
 */
package ui.scrollbar

enum class ScrollBarType {
	ScrollingBar,
	IndexedBar,
	LazyColumn,
}
