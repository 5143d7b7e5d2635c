/*
 * A single Function1 that does one of two jobs, chosen by kind. Kind 0 marks a PropertyNode as
 * configured, merges config into its properties and invalidates it. Any other kind copies an
 * autofill toggle value into config.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function1 {
    public final int kind;
    public final PropertyConfig config;

    public ToggleAction(PropertyConfig propertyConfig, int i) {
        this.kind = i;
        this.config = propertyConfig;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        PropertyConfig propertyConfig = this.config;
        switch (i) {
            case 0:
                NodeElement element = (NodeElement) obj;
                PropertyNode node = (PropertyNode) element;
                node.configured = true;
                node.properties.merge(propertyConfig);
                NodeInvalidation.invalidate(node);
                // Kind 0 returns false after updating the node.
                return Boolean.FALSE;
            default:
                boolean z = false;
                AutofillValueHolder holder = (AutofillValueHolder) obj;
                Boolean bool;
                // A value that is not a toggle, or a toggle with a null value, leaves config
                // untouched and returns false.
                if (holder.value.isToggle()) {
                    bool = holder.value.getToggleValue();
                } else {
                    bool = null;
                }
                if (bool != null) {
                    boolean booleanValue = bool.booleanValue();
                    // true maps to ToggleState.On and false to Off, stored under TOGGLE_STATE; the
                    // returned true reports that a value was applied.
                    ToggleState toggleState = booleanValue ? ToggleState.On : ToggleState.Off;
                    PropertyRef[] properties = PropertyDelegates.properties;
                    PropertyKey key = PropertyKeys.TOGGLE_STATE;
                    PropertyRef property = PropertyDelegates.properties[25];
                    propertyConfig.set(key, toggleState);
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
