/*
 * A navigation argument type whose kind is chosen by mod: 0 boolean, 1 float, 2 integer, 3 long,
 * and anything else string. Each of the four overrides switches on mod, to read a value from a
 * Bundle, name the type, parse a value from text, or write a value to a Bundle. The branches for
 * one kind must therefore stay consistent across all four methods.
 */
package unnamed;

import android.os.Bundle;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class NavTypeByKind extends NavArgType
{
    public final int mod;

    public NavTypeByKind(final int mod, final boolean nullable) {
        super(nullable);
        this.mod = mod;
    }

    @Override
    public final Object getValue(final String key, final Bundle bundle) {
        final int mod = this.mod;
        switch (mod) {
            default: {
                return (String)bundle.get(key);
            }
            case 3: {
                final Object value = bundle.get(key);
                // getClass on the fetched value throws NullPointerException when the key is absent
                // or holds null. The number kinds therefore never return null, while the boolean
                // and string kinds can.
                value.getClass();
                return (Long)value;
            }
            case 2: {
                final Object value = bundle.get(key);
                value.getClass();
                return (Integer)value;
            }
            case 1: {
                final Object value = bundle.get(key);
                value.getClass();
                return (Float)value;
            }
            case 0: {
                return (Boolean)bundle.get(key);
            }
        }
    }

    @Override
    public final String getTypeName() {
        switch (this.mod) {
            default: {
                return "string";
            }
            case 3: {
                return "long";
            }
            case 2: {
                return "integer";
            }
            case 1: {
                return "float";
            }
            case 0: {
                return "boolean";
            }
        }
    }

    @Override
    public final Object parseValue(final String s) {
        final int mod = this.mod;
        switch (mod) {
            default: {
                // The literal text null becomes a null value; any other text is returned
                // unchanged.
                return s.equals("null") ? null : s;
            }
            case 3: {
                String digits;
                // A trailing L is dropped, but the 0x test runs on the original text. Example:
                // 0x1FL becomes 0x1F, the prefix is cut, and 1F parses in base 16 to 31. 42L
                // parses to 42.
                if (StringsKt.endsWith(s, "L", false)) {
                    digits = s.substring(0, s.length() - 1);
                }
                else {
                    digits = s;
                }
                long parsed;
                if (s.startsWith("0x")) {
                    final String hex = digits.substring(2);
                    CharsKt.checkRadix(16);
                    parsed = Long.parseLong(hex, 16);
                }
                else {
                    parsed = Long.parseLong(digits);
                }
                return parsed;
            }
            case 2: {
                int parsed;
                // Example: 0x2A parses as hex to 42. Other text goes through decimal parseInt, so
                // text that is not numeric or does not fit an int throws NumberFormatException.
                if (s.startsWith("0x")) {
                    final String hex = s.substring(2);
                    CharsKt.checkRadix(16);
                    parsed = Integer.parseInt(hex, 16);
                }
                else {
                    parsed = Integer.parseInt(s);
                }
                return parsed;
            }
            case 1: {
                return Float.parseFloat(s);
            }
            case 0: {
                // Only the exact strings true and false are accepted. Any other text, including
                // True, goes to raiseIllegalArgument, and null is returned only if that call
                // returns.
                boolean value = true;
                if (!s.equals("true")) {
                    if (!s.equals("false")) {
                        Failures.raiseIllegalArgument("A boolean NavType only accepts \"true\" or \"false\" values.");
                        return null;
                    }
                    value = false;
                }
                return value;
            }
        }
    }

    @Override
    public final void putValue(final Bundle bundle, final String s, final Object o) {
        switch (this.mod) {
            default: {
                final String s2 = (String)o;
                bundle.putString(s, s2);
                return;
            }
            case 3: {
                // Number values are converted through Number, so an Integer put under the long
                // kind is widened and a Double put under the integer kind is truncated.
                final long longValue = ((Number)o).longValue();
                bundle.putLong(s, longValue);
                return;
            }
            case 2: {
                final int intValue = ((Number)o).intValue();
                bundle.putInt(s, intValue);
                return;
            }
            case 1: {
                final float floatValue = ((Number)o).floatValue();
                bundle.putFloat(s, floatValue);
                return;
            }
            case 0: {
                final boolean booleanValue = (Boolean)o;
                bundle.putBoolean(s, booleanValue);
            }
        }
    }
}
