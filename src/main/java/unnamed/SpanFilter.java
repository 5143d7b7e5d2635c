/*
 * Tests a text range against its glyph data and exposes a value.
 */
package unnamed;

public interface SpanFilter
{
    boolean accept(final CharSequence text, final int start, final int end, final GlyphInfo glyph);

    Object getValue();
}
