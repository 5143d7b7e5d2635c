/*
 * Implements many two-argument lambdas in one class, picking the body by kind and casting the
 * captured object to whatever that body needs. Most kinds take a composer and a changed-flags
 * integer. Kind 2 instead compares two visibility phases, and kind 4 chains modifiers. Kinds 0, 1
 * and 7 test the changed bits and skip their group when told to. Kinds 3, 5, 6 and the default
 * ignore the incoming integer and render with ComposeFlags.update(1).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ContentLambda extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object captured;

    public ContentLambda(int kind, Object captured) {
        super(2);
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * The middle int is not stored; only kind and captured shape the behaviour.
     */
    public ContentLambda(Object captured, int i, int kind) {
        super(2);
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int i = this.kind;
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        Object unit = Unit.INSTANCE;
        Object captured = this.captured;
        switch (i) {
            case 0:
                UiComposer composer = (UiComposer) first;
                int intValue = ((Number) second).intValue();
                // The first argument is bit 0 of the flags, and the second is false only when the
                // low two bits are exactly 2. Flags 2 give (0, false) and flags 3 give (1, true).
                // When shouldExecute returns false, the rest of the group is skipped.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ((ContentSlot) captured).render(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                UiComposer composer2 = (UiComposer) first;
                int intValue2 = ((Number) second).intValue();
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    Object remembered = composer2.rememberedValue();
                    // The semantics lambda is cached in the composer's slot. The first run finds
                    // the EMPTY marker and stores NO_OP, and later runs read the stored value
                    // back.
                    if (remembered == ComposerSlots.EMPTY) {
                        remembered = SemanticsLambdas.NO_OP;
                        composer2.updateRememberedValue(remembered);
                    }
                    CommonHelpers.layout(SemanticsModifiers.semantics(modifier, false, (Function1) remembered), (Function2) ((ValueHolder) captured).getValue(), composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                VisibilityPhase phase = (VisibilityPhase) first;
                VisibilityPhase phase2 = (VisibilityPhase) second;
                VisibilityPhase postExit = VisibilityPhase.PostExit;
                // True only when both phases are PostExit and the captured transition has not
                // finished.
                return phase == postExit && phase2 == postExit && !((TransitionScope) captured).transition.done;
            case 3:
                UiComposer composer3 = (UiComposer) first;
                ((Number) second).intValue();
                ((ContentGroup) captured).render(ComposeFlags.update(1), composer3);
                return unit;
            case 4:
                UiModifier outer = (UiModifier) first;
                UiModifier element = (ModifierElement) second;
                UiComposer composer4 = (UiComposer) captured;
                // A composed element becomes a real modifier in three steps. Its arity is checked
                // as three, its factory is called with the empty modifier, this composer and 0,
                // and the result is materialized. Only then is it chained after outer.
                if (element instanceof ComposedElement) {
                    Function3 factory = ((ComposedElement) element).factory;
                    ReaderComposables.checkFunctionArity(3, factory);
                    element = ModifierMaterializer.materialize(composer4, (UiModifier) factory.invoke(modifier, composer4, 0));
                }
                return outer.then(element);
            case 5:
                UiComposer composer5 = (UiComposer) first;
                ((Number) second).intValue();
                ContentRenderer.render((ContentSpec) captured, composer5, ComposeFlags.update(1));
                return unit;
            case 6:
                UiComposer composer6 = (UiComposer) first;
                ((Number) second).intValue();
                ((ContentBlock) captured).render(ComposeFlags.update(1), composer6);
                return unit;
            case 7:
                UiComposer composer7 = (UiComposer) first;
                int intValue3 = ((Number) second).intValue();
                if (composer7.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    List list = (List) captured;
                    int size = list.size();
                    // Emits one node per child content
                    for (int i2 = 0; i2 < size; i2++) {
                        Function2 child = (Function2) list.get(i2);
                        // Each child's node is keyed by the hash of the composer's compound key at
                        // the moment it starts.
                        int hashCode = Long.hashCode(composer7.compoundKeyHash);
                        UiNodeFactory.COMPANION.getClass();
                        NodeConstructor constructor = UiNodeOps.CONSTRUCTOR;
                        composer7.startReusableNode();
                        // A new node is built only while inserting; on recomposition the existing
                        // node is reused.
                        if (composer7.inserting) {
                            composer7.createNode(constructor);
                        } else {
                            composer7.useNode();
                        }
                        NodeUpdater.set(composer7, hashCode, UiNodeOps.SET_KEY_HASH);
                        // Children run with changed flags 0, and endNode closes each node before
                        // the next child starts.
                        child.invoke(composer7, 0);
                        composer7.endNode(true);
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            default:
                UiComposer composer8 = (UiComposer) first;
                ((Number) second).intValue();
                ((ContentPane) captured).render(ComposeFlags.update(1), composer8);
                return unit;
        }
    }
}
