/*
 * Maps a toolbar button id to an EditorViewModel edit: wrapping the selection in Markdown markers,
 * inserting a line prefix, or inserting a heading.
 */
package unnamed

/** A formatting-toolbar button's click (MarkdownToolbarContent): the id picks the Markdown it inserts. */
class PanelStateListener(val viewModel: EditorViewModel, val id: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val vm = viewModel
        // Any id not listed, 1 among them, wraps the selection in backticks as inline code.
        when (id) {
            2 -> vm.wrapSelection("**", "**")
            3 -> vm.wrapSelection("\n```\n", "\n```\n")
            4 -> vm.insertText("> ")
            5 -> vm.wrapSelection("[", "](url)")
            6 -> vm.wrapSelection("*", "*")
            7 -> vm.wrapSelection("~~", "~~")
            // ids 8, 9 and 10 give heading levels 1, 2 and 3.
            8, 9, 10 -> vm.insertHeader(id - 7)
            11 -> vm.insertText("- ")
            12 -> vm.insertText("1. ")
            13 -> vm.insertText("\n---\n")
            else -> vm.wrapSelection("`", "`")
        }
        return Unit
    }
}
