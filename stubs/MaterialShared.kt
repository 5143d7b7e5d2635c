// Stand-in for three outlined helpers merged into one class (SharedHelpers): PathBuilder().moveTo(x, y)
// (material-icons), the "set key hash, then apply" node update (compose-ui Layout) and StringBuilder's
// "append value and closing char" of a data class toString.
package unnamed

object SharedHelpers {
    /** PathBuilder().apply { moveTo(x, y) }. */
    @JvmStatic fun newPathAt(x: Float, y: Float): IconPathBuilder = IconPathBuilder(5).moveTo(x, y)

    /** Updater.set(compositeKeyHash) then reconcile, as the inlined Layout does it. */
    @JvmStatic fun setKeyHashAndApply(hash: Int, composer: Composer, setter: NodeSetter, composer2: Composer, action: NodeBlock) {
        ComposeUpdaters.set(composer, setter, hash); ComposeUpdaters.init(composer2, action)
    }

    /** sb.append(value).append(suffix).toString(). */
    @JvmStatic fun appendWithSuffix(sb: StringBuilder, value: Float, suffix: Char): String = sb.append(value).append(suffix).toString()
}
