/*
 * Bundles the arguments of one of two UI calls into a two-argument function object that is invoked
 * later with a composer. Each constructor puts its own argument types into the shared first to
 * fourth slots and fixes mod. invoke switches on mod, casts the slots back and calls
 * StyledControl.render for mod 1 or ReaderComponents.labeledItem for mod 0, then returns Unit.
 * Only the first invoke argument, the composer, is read.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigurableFunction2 implements Function2<Object, Object, Object>
{
    /**
     * Branch selector: the StyledControl constructor sets 1 and the label constructor sets 0.
     * invoke sends any value other than 0 to the render branch.
     */
    public final int mod;
    /**
     * Untyped positional slots whose runtime type depends on mod. A slot filled by one constructor
     * must only be read through the casts of that constructor's branch.
     */
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final UiModifier modifier;
    public final Object third;
    public final Object fourth;

    /**
     * Render variant: sets mod to 1, stores the control first, the interaction tracker second, the
     * colours third and the shape fourth.
     */
    public ConfigurableFunction2(final StyledControl first, final boolean flag, final InteractionTracker second, final UiModifier modifier, final ControlColors third, final ShapeSpec fourth, final int flags) {
        this.mod = 1;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.modifier = modifier;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int mod = this.mod;
        final Object unit = Unit.INSTANCE;
        final Object fourth = this.fourth;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;
        switch (mod) {
            default: {
                final StyledControl control = (StyledControl)first;
                final InteractionTracker interactions = (InteractionTracker)second;
                final ControlColors colors = (ControlColors)third;
                final ShapeSpec shape = (ShapeSpec)fourth;
                final UiComposer composer = (UiComposer)o;
                control.render(this.flag, interactions, this.modifier, colors, shape, composer, ChangedFlags.update(114822145));
                return unit;
            }
            case 0: {
                final String label = (String)first;
                final kotlin.jvm.functions.Function0 primaryAction = (kotlin.jvm.functions.Function0)second;
                final kotlin.jvm.functions.Function0 secondaryAction = (kotlin.jvm.functions.Function0)third;
                final ItemStyle style = (ItemStyle)fourth;
                final UiComposer composer = (UiComposer)o;
                ReaderComponents.labeledItem(label, this.flag, primaryAction, secondaryAction, this.modifier, style, composer, ChangedFlags.update(1));
                return unit;
            }
        }
    }

    /**
     * Label variant: sets mod to 0, so invoke takes the labeledItem branch. The two actions fill
     * the second and third slots and the style fills the fourth.
     */
    public ConfigurableFunction2(final String first, final boolean flag, final kotlin.jvm.functions.Function0 second, final kotlin.jvm.functions.Function0 third, final UiModifier modifier, final ItemStyle fourth, final int flags) {
        this.mod = 0;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.modifier = modifier;
        this.fourth = fourth;
    }
}
