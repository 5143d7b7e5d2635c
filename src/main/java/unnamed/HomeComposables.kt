/*
 * Provides the Home screen's composable pieces as callable classes: the top bar, the scaffold body
 * with the recent-file list, the card bodies, haptic click wrappers, and restart lambdas. Data
 * flows from HomeViewModel's recentFiles into HomeContent, which draws one DefaultButtonV3 per
 * file, and taps and removals call back into the view model. The restarters only capture their
 * arguments and set bit 0 of the changed flags before calling a ReaderComposables function again.
 */
package unnamed

import android.view.HapticFeedbackConstants

/** A Home button's click: a haptic tick, then the action (variants 0-3: the four Home buttons). */
class HapticClickAction(val haptics: HapticFeedback, val onClick: () -> Unit, val variant: Int) : () -> Unit {
    override fun invoke() {
        // The haptic tick comes first on every click, before the action runs.
        haptics.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        onClick()
    }
}

/** Home's top app bar: the title and the action icon (onTopBarAction). */
class TopBarContent(val scrollBehavior: ScrollBehavior, val onAction: () -> Unit, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.emit("TopAppBar") {
            composer.emit("Text", text = "MarkReader")
            // The icon button is labelled Settings. Its click calls onAction, the callback Home
            // was given for the top bar.
            composer.emit("IconButton", label = "Settings", onClick = onAction)
        }
    }
}

/**
 * Home's scaffold body: the empty state while there are no recent files, else the Open/New row and
 * the recent files (tap opens, the remove button drops the entry).
 */
class HomeContent(val kind: Int, val viewModel: HomeViewModel, val recentFiles: StateHolder) : (Padding, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: Padding, composer: Composer, changed: Int) {
        val vm = viewModel
        // An unchecked cast: recentFiles must hold a List<RecentFile>.
        val files = recentFiles.value as List<RecentFile>
        // With no recent files only EmptyState is drawn. Its two buttons make the same open and
        // create requests as the action row.
        if (files.isEmpty()) {
            ReaderComposables.EmptyState(padding, { vm.requestOpen() }, { vm.requestCreate() }, composer, 0)
            return
        }
        composer.emit("LazyColumn", LayoutModifiers.padding(SizeModifiers.fillMaxSizeElement, padding)) {
            ReaderComposables.ActionRow({ vm.requestOpen() }, { vm.requestCreate() }, composer, 0)
            composer.emit("Text", text = "Recent files")
            // Indexing values() relies on GroupPosition's declaration order and on it having at
            // least four constants.
            val positions = GroupPosition.values()
            // Example: three files get positions 1, 2 and 3; two files get 1 and 3; a single file
            // gets 0.
            files.forEachIndexed { i, file ->
                // Grouped corners: 0 alone, 1 first, 2 middle, 3 last.
                val position = positions[if (files.size == 1) 0 else if (i == 0) 1 else if (i == files.size - 1) 3 else 2]
                // Each row sits in a movable group keyed by fileKey, so its composition state
                // follows the file when the list order changes. end closes the group.
                composer.startMovableGroup(-1, file.fileKey)
                ReaderComposables.DefaultButtonV3(file, position, { vm.open(file) }, { vm.remove(file) }, EmptyModifier, composer, 0)
                composer.end(false)
            }
        }
    }
}

/**
 * Card bodies. Kind 1: a recent file's name and relative time with a remove button. Kind 6: a
 * heading card's icon, title and subtitle.
 */
class CardContent private constructor(
    val kind: Int, val first: Any?, val second: Any?, val third: Any?, val text: String
) : (Composer, Int) -> Unit {
    /**
     * Heading card: first holds the icon, second the title, third the colors, and text the
     * subtitle.
     */
    constructor(icon: Any?, title: String, colors: Any?, subtitle: String, kind: Int) : this(kind, icon, title, colors, subtitle)
    /**
     * Recent-file card: first holds the haptics, second onRemove, third the file, and text the
     * relative time.
     */
    constructor(haptics: HapticFeedback, onRemove: () -> Unit, file: RecentFile, relativeTime: String, kind: Int) :
        this(kind, haptics, onRemove, file, relativeTime)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        composer.emit("Row") {
            // Kind 1 draws the recent-file layout; any other kind is drawn as a heading card.
            if (kind == 1) {
                composer.emit("Column") {
                    composer.emit("Text", text = (third as RecentFile).name)
                    composer.emit("Text", text = text)
                }
                composer.emit("IconButton", label = "Remove",
                    onClick = HapticClickAction(first as HapticFeedback, second as () -> Unit, 0))
            } else {
                composer.emit("Icon")
                composer.emit("Column") {
                    composer.emit("Text", text = second as String)
                    composer.emit("Text", text = text)
                }
            }
        }
    }
}

/** Restart lambda of ReaderComposables.EmptyState. */
class EmptyStateRestarter(val padding: Padding, val onPrimary: () -> Unit, val onSecondary: () -> Unit, val changed: Int, val kind: Int) :
    (Composer, Int) -> Unit {
    /**
     * Sets bit 0 on the captured flags; the changed argument passed in is ignored.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        ReaderComposables.EmptyState(padding, onPrimary, onSecondary, composer, ChangedFlags.update(changed or 1))
}

/** Restart lambda of ReaderComposables.ActionRow. */
class ActionRowRestarter(val changed: Int, val kind: Int, val onFirst: () -> Unit, val onSecond: () -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        ReaderComposables.ActionRow(onFirst, onSecond, composer, ChangedFlags.update(changed or 1))
}

/** Restart lambda of ReaderComposables.HomeScreen, or (second constructor) of DefaultButtonV3. */
class ScreenRestarter private constructor(
    val a: Any?, val b: Any?, val c: Any?, val d: Any?, val modifier: Modifier, val viewModel: HomeViewModel?, val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The HomeScreen form: c stays null, and the non-null viewModel marks this form.
     */
    constructor(onTopBarAction: () -> Unit, onFileOpened: (Any?) -> Unit, modifier: Modifier, onFileCreated: (Any?, Any?) -> Unit,
                viewModel: HomeViewModel, changed: Int) : this(onTopBarAction, onFileOpened, null, onFileCreated, modifier, viewModel, changed)
    /**
     * The DefaultButtonV3 form: viewModel is null, which is how invoke picks this branch.
     */
    constructor(file: RecentFile, position: GroupPosition, onClick: () -> Unit, onRemove: () -> Unit, modifier: Modifier, changed: Int) :
        this(file, position, onClick, onRemove, modifier, null, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, ignored: Int) {
        val flags = ChangedFlags.update(changed or 1)
        if (viewModel != null) {
            ReaderComposables.HomeScreen(a as () -> Unit, b as (Any?) -> Unit, modifier, d as (Any?, Any?) -> Unit, viewModel, composer, flags)
        } else {
            ReaderComposables.DefaultButtonV3(a as RecentFile, b as GroupPosition, c as () -> Unit, d as () -> Unit, modifier, composer, flags)
        }
    }
}
