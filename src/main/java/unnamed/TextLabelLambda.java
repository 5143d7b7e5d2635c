/*
 * Composable body called with a scope, the composer and the change flags, and its kind chooses
 * dialog content or a button label. Both branches ask the composer whether to run and otherwise
 * skip to the group end. The dialog branch first records whether its scope changed. It then passes
 * the text on inside a TextContentLambda.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Kind 0 renders dialog content showing the text. Any other kind renders the text as a button
 * label.
 */
public final class TextLabelLambda implements Function3<Object, Object, Object, Object> {
    public final int kind;
    public final String text;

    public TextLabelLambda(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        int i = this.kind;
        Object unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // For kind 0 the scope must be a DialogScope, or the cast throws.
                DialogScope AlertDialog = (DialogScope) scope;
                int intValue = ((Number) changed).intValue();
                // If no change state is recorded for the scope yet, it is compared by instance
                // when bit 8 is set and by value otherwise. The result is recorded as 4 (changed)
                // or 2 (unchanged).
                if ((intValue & 6) == 0) {
                    intValue |= ((intValue & 8) == 0 ? ((UiComposer) composer).changed(AlertDialog) : ((UiComposer) composer).changedInstance(AlertDialog)) ? 4 : 2;
                }
                // When the body is skipped, skipToGroupEnd keeps the composer's groups in step.
                if (((UiComposer) composer).shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    // The text goes on wrapped in a TextContentLambda of kind 4, and the scope's
                    // change bits (mask 14) are passed with the call.
                    DialogSlots.content(AlertDialog, null, 0.0f, null, 0L, 0L, RuntimeHelpers.composableLambda(-999924215, new TextContentLambda(4, this.text), (UiComposer) composer), (UiComposer) composer, (intValue & 14) | 805306368);
                } else {
                    ((UiComposer) composer).skipToGroupEnd();
                }
                return unit;
            default:
                // Other kinds expect a ButtonScope.
                ButtonScope Button = (ButtonScope) scope;
                int intValue2 = ((Number) changed).intValue();
                // This branch compares no parameter, so only the bits under mask 17 decide whether
                // to skip.
                if (((UiComposer) composer).shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // Only the text is passed explicitly.
                    TextComposables.text(this.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (UiComposer) composer, 0, 0, 262142);
                } else {
                    ((UiComposer) composer).skipToGroupEnd();
                }
                return unit;
        }
    }
}
