// Stand-in for the Jetpack Compose runtime (androidx.compose.runtime Composer/ComposerImpl, RecomposeScopeImpl,
// Composer.Empty, CompositionLocal(Map), ComposeUiNode.Companion setters, Updater) plus the plain UiNode tree
// that the stand-in composables build. No skipping: bodies always run; remember slots are keyed by group path.
package unnamed

/** A tree of plain records: what the screen shows. */
class UiNode(@JvmField val kind: String) {
    @JvmField var text: String? = null
    @JvmField var label: String? = null
    @JvmField var onClick: (() -> Unit)? = null
    @JvmField var enabled: Boolean = true
    @JvmField var checked: Boolean? = null
    @JvmField var onValueChange: ((Any?) -> Unit)? = null
    @JvmField var view: android.view.View? = null
    @JvmField var modifier: Modifier? = null
    @JvmField val children: MutableList<UiNode> = ArrayList()
    /** Applies the modifier's NodeDecorator elements. */
    fun applyModifier(m: Modifier?) {
        if (m == null) return
        modifier = m
        for (e in m.all()) if (e is NodeDecorator) e.decorate(this)
    }
    companion object { @JvmField val companion: Any = UiNodeFactory.COMPANION }
}

/** Modifier elements carrying click/label/toggle implement it. */
interface NodeDecorator { fun decorate(node: UiNode) }

/** RecomposeScopeImpl: `updateBlock` (short name `d`) is the restart lambda. */
open class RestartScope {
    @JvmField var updateBlock: kotlin.Function2<*, *, *>? = null
    var d: kotlin.Function2<*, *, *>?
        get() = updateBlock
        set(v) { updateBlock = v }
}
class RecomposeScope : RestartScope()

/** Composer.Companion.Empty: the value of a slot that holds nothing yet. */
interface EmptyMarker
object EmptyValue : EmptyMarker { override fun toString() = "Empty" }
object ComposerSentinels { @JvmField val EMPTY: EmptyValue = EmptyValue }
object ComposerSlots { @JvmField val EMPTY: EmptyValue = EmptyValue }
object ComposerConstants { @JvmField val EMPTY: EmptyValue = EmptyValue }
object ComposerMarkers { @JvmField val empty: EmptyValue = EmptyValue }

/** CompositionLocal / ProvidableCompositionLocal with a default value. */
open class CompositionLocalKey<T>(private val default: () -> T) {
    fun defaultValue(): T = default()
    infix fun provides(value: T): ProvidedValue = ProvidedValue(this, value)
}
class ProvidedValue(@JvmField val key: CompositionLocalKey<*>, @JvmField val value: Any?)

/** CompositionLocalMap (names used: LocalMap, LocalValueMap, CompositionLocalMap). */
interface LocalMap
interface LocalValueMap
class CompositionLocalMap(@JvmField val values: Map<CompositionLocalKey<*>, Any?>) : LocalMap, LocalValueMap {
    operator fun plus(pv: Array<out ProvidedValue>): CompositionLocalMap =
        CompositionLocalMap(HashMap(values).also { m -> pv.forEach { m[it.key] = it.value } })
}

/** CompositionContext (ComposeViewHelper tests tags with `instanceof CompositionParent`). */
interface CompositionParent
class CompositionContext(@JvmField val composer: Composer) : CompositionParent

/** Objects stored in remember slots that want to know when they enter and leave the composition. */
interface RememberObserver { fun onRemembered(); fun onForgotten() }

/** The composer of one composition (ComposeHost makes a UiComposer). */
open class Composer(private val initialLocals: CompositionLocalMap = CompositionLocalMap(emptyMap())) {
    private class Frame(val path: String, val node: UiNode?) {
        val counts = HashMap<String, Int>(); var slot = 0; var made: UiNode? = null
    }
    private val slots = HashMap<String, Any?>()
    private val touched = HashSet<String>()
    private val frames = ArrayList<Frame>()
    private var lastKey = ""
    @JvmField var locals: CompositionLocalMap = initialLocals
    @JvmField var compoundKeyHash: Long = 0L
    @JvmField var T: Long = 0L
    @JvmField var inserting: Boolean = true
    @JvmField var S: Boolean = true
    @JvmField var nodeExpected: Boolean = false
    /** The coroutine scope of this composition (effects, collectAsState). */
    val scope by lazy { kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main.immediate) }
    @JvmField var root: UiNode = UiNode("Root")

    /** Runs [content] once as the whole composition; slots not read in this run leave the composition. */
    fun compose(content: (Composer) -> Unit): UiNode {
        frames.clear(); touched.clear(); locals = initialLocals
        root = UiNode("Root"); frames.add(Frame("", root)); setHash()
        try { content(this) } finally {
            val gone = slots.keys.filter { it !in touched }
            for (k in gone) (slots.remove(k) as? RememberObserver)?.onForgotten()
        }
        return root
    }
    fun dispose() {
        slots.values.forEach { (it as? RememberObserver)?.onForgotten() }; slots.clear()
        scope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
    }

    private fun top() = frames.last()
    private fun setHash() { compoundKeyHash = top().path.hashCode().toLong(); T = compoundKeyHash }
    private fun parent(): UiNode { for (i in frames.indices.reversed()) frames[i].let { f -> (f.made ?: f.node)?.let { return it } }; return root }
    private fun startGroup(key: Any?, node: UiNode? = null) {
        val t = top(); val k = key.toString(); val n = (t.counts[k] ?: 0) + 1; t.counts[k] = n
        frames.add(Frame("${t.path}/$k#$n", node)); setHash()
    }
    private fun endGroup0() { if (frames.size > 1) frames.removeAt(frames.size - 1); setHash() }
    private fun nextKey(): String { val t = top(); return "${t.path}:${t.slot++}".also { touched.add(it) } }

    // Groups
    fun startRestartGroup(key: Int): Composer { startGroup(key); return this }
    /**
     * Always returns null, so callers never register their restart lambda, unlike ComposerImpl,
     * which returns the group's recompose scope when the group read state, and that scope later
     * reruns the lambda.
     */
    fun endRestartGroup(): RecomposeScope? { endGroup0(); return null }
    fun startReplaceGroup(key: Int) = startGroup(key)
    fun startReplaceableGroup(key: Int) = startGroup(key)
    fun startMovableGroup(key: Int, dataKey: Any?) = startGroup("$key.$dataKey")
    fun start(key: Int, kind: Int, objectKey: Any?, data: Any?) = startGroup(if (objectKey == null) key else "$key.$objectKey")
    fun startDefaults() {}
    fun endDefaults() {}
    fun defaultsInvalid(): Boolean = false
    fun getDefaultsInvalid(): Boolean = false
    fun skipToGroupEnd() {}
    /**
     * Always true, so every body runs on every composition, unlike the runtime, where this is
     * false when no parameter changed and the composer is skipping.
     */
    fun shouldExecute(parametersChanged: Int, flags: Boolean): Boolean = true
    fun end(isNode: Boolean) = endGroup0()
    fun endGroup(isNode: Boolean) = endGroup0()
    fun endNode(isNode: Boolean) = endGroup0()

    // Nodes: startReusableNode; createNode(factory) or useNode(); setters; end(true)
    fun startReusableNode() = startGroup(125)
    fun createNode(factory: () -> Any?) {
        val node = (factory.invoke() as? UiNode) ?: UiNode("Layout")
        parent().children.add(node); top().made = node
    }
    fun useNode() = createNode(LayoutNodeConstructor)
    /** The node made by the innermost open node group (what the Updater setters act on). */
    fun currentNode(): UiNode = parent()

    /** Appends a node to the current parent, applies the modifier's decorators, then runs content inside it. */
    @JvmOverloads
    fun emit(kind: String, modifier: Modifier? = null, text: String? = null, label: String? = null,
             onClick: (() -> Unit)? = null, enabled: Boolean = true, checked: Boolean? = null,
             content: (() -> Unit)? = null): UiNode {
        val node = UiNode(kind)
        node.text = text; node.label = label; node.onClick = onClick; node.enabled = enabled; node.checked = checked
        node.applyModifier(modifier)
        parent().children.add(node)
        startGroup(kind, node)
        try { content?.invoke() } finally { endGroup0() }
        return node
    }

    // Slots
    fun rememberedValue(): Any? { val k = nextKey(); lastKey = k; return if (slots.containsKey(k)) slots[k] else EmptyValue }
    fun updateRememberedValue(value: Any?) {
        val old = slots.put(lastKey, value)
        // Observers hear onRemembered and onForgotten right at this call, during composition,
        // unlike Compose's runtime, which queues them and dispatches them after the composition's
        // changes are applied.
        if (old !== value) { (old as? RememberObserver)?.onForgotten(); (value as? RememberObserver)?.onRemembered() }
    }
    private fun changedBy(v: Any?, same: (Any?) -> Boolean): Boolean {
        val k = nextKey(); val had = slots.containsKey(k); val old = slots[k]
        if (had && same(old)) return false
        slots[k] = v; return true
    }
    fun changed(value: Any?): Boolean = changedBy(value) { it == value }
    fun changedInstance(value: Any?): Boolean = changedBy(value) { it === value }
    fun changedValue(value: Any?): Boolean = changed(value)
    fun changedInt(value: Int): Boolean = changed(value)
    fun changedLong(value: Long): Boolean = changed(value)
    fun changedBoolean(value: Boolean): Boolean = changed(value)

    // Locals
    fun <T> consume(key: CompositionLocalKey<T>): T =
        @Suppress("UNCHECKED_CAST") (if (locals.values.containsKey(key)) locals.values[key] as T else key.defaultValue())
    fun currentCompositionLocalMap(): CompositionLocalMap = locals
    fun currentLocalMap(): CompositionLocalMap = locals
    /** CompositionLocalProvider: runs content with the given values provided. */
    fun withLocals(vararg values: ProvidedValue, content: () -> Unit) {
        val saved = locals; locals = locals + values
        try { content() } finally { locals = saved }
    }

    // Short names used by TextRenderUtils.kt / PreviewContentLambda.java (ComposerImpl)
    fun Y(key: Int): Composer = startRestartGroup(key)
    fun r(): RecomposeScope? = endRestartGroup()
    fun f(value: Any?): Boolean = changed(value)
    fun g(value: Boolean): Boolean = changedBoolean(value)
    fun h(value: Any?): Boolean = changedInstance(value)
    fun O(parametersChanged: Int, flags: Boolean): Boolean = shouldExecute(parametersChanged, flags)
    fun R() = skipToGroupEnd()
    fun T() = startDefaults()
    fun q() = endDefaults()
    fun y(): Boolean = defaultsInvalid()
    fun <T> j(key: CompositionLocalKey<T>): T = consume(key)
    fun X(key: Int) = startReplaceableGroup(key)
    fun W(key: Int) = startReplaceGroup(key)
    fun p(isNode: Boolean) = end(isNode)
    fun L(): Any? = rememberedValue()
    fun h0(value: Any?) = updateRememberedValue(value)
    fun l(): CompositionLocalMap = currentCompositionLocalMap()
    fun a0() = startReusableNode()
    fun k(factory: () -> Any?) = createNode(factory)
    fun k0() = useNode()
}

/** The composer class ComposeHost instantiates (Java files cast to UiComposer or Composer). */
class UiComposer(locals: CompositionLocalMap) : Composer(locals)

/** updateChangedFlags (names used: ComposeFlags.update, RecomposeFlags.updateChangedFlags, ChangedFlags.update, ov.V). */
object ComposeFlags {
    @JvmStatic fun update(flags: Int): Int {
        val low = flags and 0x12492492; val high = flags and 0x24924924
        return (flags and (0x12492492 or 0x24924924).inv()) or (low or (high shr 1)) or ((low shl 1) and high)
    }
}
object RecomposeFlags { @JvmStatic fun updateChangedFlags(flags: Int): Int = ComposeFlags.update(flags) }
object ChangedFlags { @JvmStatic fun update(flags: Int): Int = ComposeFlags.update(flags) }

// ---- ComposeUiNode.Companion: constructor and setters, Updater ----
interface NodeConstructor : () -> UiNode
interface NodeFactory : () -> UiNode
object LayoutNodeConstructor : NodeConstructor, NodeFactory { override fun invoke() = UiNode("Layout") }
object UiNodeFactory { @JvmField val COMPANION: Any = Any() }

/** A node property setter: `set(node, value)` (Updater.set). */
open class NodeSetter(private val apply: (UiNode, Any?) -> Unit) { fun set(node: UiNode, value: Any?) = apply(node, value) }
/** A value-less node action (Updater.init / reconcile). */
open class NodeBlock(private val apply: (UiNode) -> Unit) { fun run(node: UiNode) = apply(node) }

object NodeSetters {
    @JvmField val constructor: LayoutNodeConstructor = LayoutNodeConstructor
    /**
     * The measure policy, local map and key hash setters do nothing in this stub, so nodes keep
     * none of these, unlike ComposeUiNode's setters, which store them on the LayoutNode.
     */
    @JvmField val setMeasurePolicy = NodeSetter { _, _ -> }
    @JvmField val setLocalMap = NodeSetter { _, _ -> }
    @JvmField val setKeyHash = NodeSetter { _, _ -> }
    @JvmField val setCompositeKeyHash = setKeyHash
    @JvmField val setModifier = NodeSetter { n, m -> n.applyModifier(m as Modifier?) }
    @JvmField val initialize = NodeBlock { }
    @JvmField val applyOnNode = initialize
}
object UiNodeSetters {
    @JvmField val constructor: LayoutNodeConstructor = LayoutNodeConstructor
    @JvmField val setMeasurePolicy = NodeSetters.setMeasurePolicy
    @JvmField val setLocalMap = NodeSetters.setLocalMap
    @JvmField val setCompositeKeyHash = NodeSetters.setKeyHash
    @JvmField val setModifier = NodeSetters.setModifier
    @JvmField val applyOnNode = NodeSetters.initialize
}
object UiNodeOps {
    @JvmField val CONSTRUCTOR: LayoutNodeConstructor = LayoutNodeConstructor
    @JvmField val SET_KEY_HASH = NodeSetters.setKeyHash
}

/** Updater.set / init / reconcile and foundation's Spacer, under the names the code uses. */
object ComposeUpdaters {
    /**
     * Applies the setter at once on every call, unlike Compose's Updater.set, which stores the
     * value in a slot and applies it only while inserting or when the value differs from the
     * stored one.
     */
    @JvmStatic fun set(c: Composer, setter: NodeSetter, value: Any?) = setter.set(c.currentNode(), value)
    @JvmStatic fun setKeyHash(c: Composer, hash: Int, setter: NodeSetter) = set(c, setter, hash)
    /**
     * Runs the block on every call, unlike Compose's Updater.init, which runs it only while the
     * node is being inserted.
     */
    @JvmStatic fun init(c: Composer, action: NodeBlock) = action.run(c.currentNode())
    @JvmStatic fun spacer(c: Composer, modifier: Modifier?) { c.emit("Spacer", modifier) }
}
object NodeUpdater {
    @JvmStatic fun set(c: Composer, setter: NodeSetter, value: Any?) = ComposeUpdaters.set(c, setter, value)
    @JvmStatic fun set(c: Composer, hash: Int, setter: NodeSetter) = ComposeUpdaters.set(c, setter, hash)
    @JvmStatic fun setKeyHash(c: Composer, hash: Int?, setter: NodeSetter) = ComposeUpdaters.set(c, setter, hash)
    @JvmStatic fun apply(c: Composer, setter: NodeSetter, value: Any?) = ComposeUpdaters.set(c, setter, value)
    @JvmStatic fun apply(c: Composer, action: NodeBlock) = ComposeUpdaters.init(c, action)
    @JvmStatic fun Spacer(c: Composer, modifier: Modifier?) = ComposeUpdaters.spacer(c, modifier)
}
object hx1 {
    @JvmStatic fun o(c: Composer, setter: NodeSetter, value: Any?) = ComposeUpdaters.set(c, setter, value)
    @JvmStatic fun l(c: Composer, hash: Int?, setter: NodeSetter) = ComposeUpdaters.set(c, setter, hash)
    @JvmStatic fun n(c: Composer, action: NodeBlock) = ComposeUpdaters.init(c, action)
    /** TextUnit pack: `.sp` (type 0x1_0000_0000) with the float's bits. */
    @JvmStatic fun m(value: Float, type: Long): Long = type or (value.toRawBits().toLong() and 0xFFFFFFFFL)
}
/** currentCompositeKeyHash. */
object KeyHashes { @JvmStatic fun currentKeyHash(c: Composer): Int = c.compoundKeyHash.hashCode() }
object KeyHashWriter { @JvmStatic fun write(hash: Int, c: Composer, hash2: Int, setter: NodeSetter) = ComposeUpdaters.set(c, setter, hash) }
