// Access to appcompat SearchView's package-private onItemSelected(int) (short name `m`), which the
// library copy SpinnerItemListener calls; it lives in SearchView's package so it can reach it.
package androidx.appcompat.widget

object SearchViewSupport {
    @JvmStatic fun onItemSelected(searchView: SearchView, position: Int): Boolean = searchView.onItemSelected(position)
}
