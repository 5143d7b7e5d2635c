// Stand-in for Compose ui.semantics (SemanticsConfiguration, SemanticsPropertyKey, SemanticsProperties,
// SemanticsActions, Role, AccessibilityAction, SemanticsNode, Modifier.semantics) and the accessibility
// node/action types (androidx.core AccessibilityNodeInfoCompat is served; NodeInfo/NodeAction wrap it).
package unnamed

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** SemanticsPropertyKey; PropertyKey is another name of it. */
open class SemanticKey(@JvmField val name: String) {
    override fun toString() = name
}

class PropertyKey(name: String) : SemanticKey(name)

/** SemanticsConfiguration.props. */
class PropertyMap : LinkedHashMap<SemanticKey, Any?>()

/** SemanticsConfiguration; SemanticsConfig and PropertyConfig are other names of it (make PropertyConfig). */
open class SemanticConfig {
    @JvmField val props = PropertyMap()
    operator fun set(key: SemanticKey, value: Any?) { props[key] = value }
    operator fun get(key: SemanticKey): Any? = props[key]
    fun merge(other: SemanticConfig) {
        // A key already present keeps its value here, even a null one; in Compose each key's merge
        // policy decides, the default keeping the parent value unless it is null, and content
        // descriptions from both sides are joined into one list.
        for ((k, v) in other.props) if (!props.containsKey(k)) props[k] = v
    }
}

open class SemanticsConfig : SemanticConfig()

class PropertyConfig : SemanticsConfig()

/** SemanticsNode (unmerged configuration). */
class SemanticNode(@JvmField val config: SemanticConfig)

/** Role (value class); SemanticRole is another name. 0 Button, 1 Checkbox, 2 Switch, 3 RadioButton, 4 Tab, 5 Image, 6 DropdownList, 8 Carousel. */
open class Role(@JvmField val value: Int) {
    override fun equals(other: Any?) = other is Role && other.value == value
    override fun hashCode() = value
}

class SemanticRole(value: Int) : Role(value)

/** AccessibilityAction(label, action). */
class ActionLabel(@JvmField val label: String?, @JvmField val action: Function<*>?)

object SemanticProperties {
    @JvmField val ROLE = SemanticKey("Role")
    @JvmField val DISABLED = SemanticKey("Disabled")
    @JvmField val CONTENT_DESCRIPTION = SemanticKey("ContentDescription")
}

object PropertyKeys {
    @JvmField val TOGGLE_STATE = PropertyKey("ToggleableState")
}

object SemanticActions {
    @JvmField val PAGE_UP = SemanticKey("PageUp")
    @JvmField val PAGE_DOWN = SemanticKey("PageDown")
    @JvmField val PAGE_LEFT = SemanticKey("PageLeft")
    @JvmField val PAGE_RIGHT = SemanticKey("PageRight")
}

/** AccessibilityNodeInfoCompat / AccessibilityActionCompat. */
class NodeInfo(@JvmField val info: AccessibilityNodeInfoCompat) {
    fun addAction(action: NodeAction) = info.addAction(action)
}

class NodeAction(id: Int, label: CharSequence?) : AccessibilityNodeInfoCompat.AccessibilityActionCompat(id, label)

/** A semantics modifier node: its configuration and whether it was applied. */
open class PropertyNode(@JvmField var properties: PropertyConfig = PropertyConfig()) : NodeElement() {
    @JvmField var configured = false
    @JvmField var invalidated = false
}

/** invalidateSemantics: marks the node for a new semantics pass. */
object NodeInvalidation {
    @JvmStatic fun invalidate(node: NodeElement) {
        if (node is PropertyNode) node.invalidated = true
    }
}

/** Autofill value carrier (AutofillValue). */
class AutofillValueHolder(@JvmField val value: android.view.autofill.AutofillValue)

/** Modifier.semantics(mergeDescendants, properties): the content description becomes the node label. */
class SemanticsElement(@JvmField val mergeDescendants: Boolean, @JvmField val properties: Function1<Any?, Any?>)
    : ModifierElement(), NodeDecorator {
    /**
     * mergeDescendants is ignored and only the content description reaches the node; the real
     * element keeps the whole configuration for the semantics tree.
     */
    override fun decorate(node: UiNode) {
        val config = PropertyConfig()
        properties.invoke(config)
        val description = config[SemanticProperties.CONTENT_DESCRIPTION]
        if (description != null) node.label = (description as? List<*>)?.joinToString() ?: description.toString()
    }
}

object SemanticsModifiers {
    @JvmStatic fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<Any?, Any?>): w31 =
        chain(modifier, SemanticsElement(mergeDescendants, properties))
}

object SemanticsLambdas {
    /** The empty properties block `{}`. */
    @JvmField val NO_OP: Function1<Any?, Any?> = { _ -> Unit }
}

/** Text-selection handle semantics (SelectionHandleInfo). */
object HandleSemantics {
    @JvmField val handleInfoKey = SemanticKey("SelectionHandleInfo")
}

enum class HandleKind { Cursor, SelectionStart, SelectionEnd }

enum class HandleAnchor { Left, Middle, Right }

data class HandleInfo(@JvmField val handle: HandleKind, @JvmField val position: Long, @JvmField val anchor: HandleAnchor,
                      @JvmField val visible: Boolean)

/** OffsetProvider: the current handle position (packed Offset). */
fun interface PositionSource {
    fun position(): Long
}
