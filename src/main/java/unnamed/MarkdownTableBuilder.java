/*
 * Turns the Markwon table row spans inside a Spanned text into a native TableLayout of bordered
 * text cells. buildTable collects and orders the row spans and reads each span's cell list through
 * reflection. It then builds one TableRow per span, with one styled text view per cell.
 * createCellBackground derives each cell's stroke and optional stripe fill from the text colour.
 * Null is returned when the text has no row spans or when the cells field cannot be reached.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import io.noties.markwon.ext.tables.TableRowSpan;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class MarkdownTableBuilder
{
    /**
     * Keeps only the RGB part of color and applies fixed alphas: 0x4B for the stroke and 0x16 for
     * a striped fill. Unstriped cells get colour 0, which is a fully transparent fill. Example:
     * 0xFF336699 gives stroke 0x4B336699 and stripe fill 0x16336699.
     */
    public static final GradientDrawable createCellBackground(final int color, final int strokeWidth, final boolean striped) {
        final GradientDrawable backgroundDrawable = new GradientDrawable();
        final int rgb = color & 0xFFFFFF;
        backgroundDrawable.setStroke(strokeWidth, 0x4B000000 | rgb);
        int fillColor;
        if (striped) {
            fillColor = (rgb | 0x16000000);
        }
        else {
            fillColor = 0;
        }
        backgroundDrawable.setColor(fillColor);
        return backgroundDrawable;
    }

    public static final TableLayout buildTable(final Spanned spanned, final Context context, final int textColor, final float textSize, final float lineSpacing, final FontSettings fontSettings, final int highlightColor, final float density) {
        final TableRowSpan[] spans = spanned.getSpans(0, spanned.length(), TableRowSpan.class);
        if (spans.length == 0) {
            return null;
        }
        // Rows are numbered by their position after sorting, and that number decides which row is
        // the header and which rows are striped. The comparator's order therefore fixes the
        // layout.
        if (spans.length > 1) {
            if (spans.length > 1) {
                Arrays.sort(spans, new SpanComparator(2, spanned));
            }
        }
        // The cells of a row span are only reachable through its private field
        final Field cellsField;
        try {
            cellsField = TableRowSpan.class.getDeclaredField("cells");
            cellsField.setAccessible(true);
        }
        catch (Exception ex) {
            return null;
        }
        // Example: density 2.5 gives 20 px padding and a 2 px border. Density 0.75 gives a border
        // of max(1, 0) = 1, so strokes never disappear.
        final int padding = (int)(8.0f * density);
        final int border = Math.max(1, (int)density);
        final Typeface typeface = TextRenderUtils.resolveTypeface(context, false, fontSettings, FontFamily.JetBrainsMono);
        final TableLayout tableLayout = new TableLayout(context);
        for (int i = 0; i < spans.length; ++i) {
            final TableRowSpan tableRowSpan = spans[i];
            List<?> cells;
            boolean header;
            try {
                final Object value = cellsField.get(tableRowSpan);
                if (value instanceof List) {
                    cells = (List<?>)value;
                }
                else {
                    cells = null;
                }
                // A span whose cells value is missing or is not a List adds no row, but i still
                // advances. The header and the striping therefore stay tied to span position, not
                // to rows actually added.
                if (cells == null) {
                    continue;
                }
                header = i == 0;
            }
            catch (Exception ex) {
                continue;
            }
            // Only non-header rows at odd positions get the tinted fill, which means rows 1, 3, 5
            // and so on.
            final boolean striped = !header && i % 2 == 1;
            final ViewGroup tableRow = new TableRow(context);
            final Iterator<?> iterator = cells.iterator();
            int column = 0;
            while (iterator.hasNext()) {
                final int nextColumn = column + 1;
                final TableRowSpan.Cell cell = (TableRowSpan.Cell)iterator.next();
                final GradientDrawable cellBackground = createCellBackground(textColor, border, striped);
                final StyledTextView textView = new StyledTextView(context);
                textView.setText(cell.text());
                textView.setTextSize(textSize);
                textView.setLineSpacing(0.0f, lineSpacing);
                textView.setTextColor(textColor);
                textView.setPadding(padding, padding, padding, padding);
                textView.setTypeface(typeface);
                if (header) {
                    // Style 1 is Typeface.BOLD, applied on top of the resolved typeface for header
                    // cells only.
                    textView.setTypeface(textView.getTypeface(), 1);
                }
                textView.setHighlightColor(highlightColor);
                textView.setBackground(cellBackground);
                // Alignment 1 centres the text horizontally, 2 aligns it to the end, and any other
                // value aligns it to the start.
                switch (cell.alignment()) {
                    default: {
                        textView.setGravity(Gravity.START);
                        break;
                    }
                    case 2: {
                        textView.setGravity(Gravity.END);
                        break;
                    }
                    case 1: {
                        textView.setGravity(Gravity.CENTER_HORIZONTAL);
                        break;
                    }
                }
                final TableRow.LayoutParams cellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
                // The negative left margin overlaps each cell's stroke with its neighbour's
                // stroke. Adjacent borders then draw as one line of border width instead of two.
                if (column > 0) {
                    cellParams.leftMargin = -border;
                }
                tableRow.addView(textView, cellParams);
                column = nextColumn;
            }
            final TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
            // Rows overlap vertically by the border width in the same way.
            if (i > 0) {
                rowParams.topMargin = -border;
            }
            tableLayout.addView(tableRow, rowParams);
        }
        return tableLayout;
    }
}
