/*
 * Acts as a commonmark block parser for a pipe table whose header cells and column alignments are
 * supplied through the constructor rather than read from added lines. tryContinue keeps the block
 * open while lines contain a pipe. addLine stores each raw line except the first, and the raw text
 * is kept until parseInlines. parseInlines then builds the TableBlock: a head row from headers,
 * and one body row per stored line, split by splitPipeCells, with each cell's trimmed text handed
 * to the InlineParser.
 */
package unnamed;

import org.commonmark.ext.gfm.tables.TableBlock;
import org.commonmark.ext.gfm.tables.TableBody;
import org.commonmark.ext.gfm.tables.TableCell;
import org.commonmark.ext.gfm.tables.TableHead;
import org.commonmark.ext.gfm.tables.TableRow;
import org.commonmark.node.Block;
import org.commonmark.node.Node;
import org.commonmark.parser.InlineParser;
import org.commonmark.parser.block.AbstractBlockParser;
import org.commonmark.parser.block.BlockContinue;
import org.commonmark.parser.block.ParserState;
import java.util.ArrayList;

public final class PipeTableBuilder extends AbstractBlockParser {
   /**
    * Returned by getBlock; parseInlines appends a TableHead to it and, only when body rows exist,
    * a TableBody.
    */
   public final TableBlock rootNode = new TableBlock();
   public final ArrayList rawRows = new ArrayList<>();
   /**
    * Stays true until the first addLine call, which is the one call that is dropped instead of
    * stored.
    */
   public boolean firstLine = true;
   /**
    * Elements are cast to TableCell.Alignment; when this list is shorter than headers, the extra
    * columns leave their alignment unset.
    */
   public final ArrayList alignments;
   public final ArrayList headers;

   public PipeTableBuilder(ArrayList alignments, ArrayList headers) {
      this.alignments = alignments;
      this.headers = headers;
   }

   // Splits a table row on unescaped pipes; a leading pipe is ignored and "\|" yields a literal pipe.
   public static ArrayList splitPipeCells(CharSequence sequence) {
      String text = sequence.toString().trim();
      if (text.startsWith("|")) {
         text = text.substring(1);
      }
      ArrayList cells = new ArrayList<>();
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < text.length(); i++) {
         char charAt = text.charAt(i);
         if (charAt != '\\') {
            if (charAt != '|') {
               builder.append(charAt);
            } else {
               cells.add(builder.toString());
               builder.setLength(0);
            }
         } else {
            int next = i + 1;
            if (next < text.length() && text.charAt(next) == '|') {
               builder.append('|');
               i = next;
            } else {
               // A backslash that is not followed by a pipe is kept as a literal backslash,
               // including one at the end of the line.
               builder.append('\\');
            }
         }
      }
      if (builder.length() > 0) {
         cells.add(builder.toString());
      }
      return cells;
   }

   @Override
   public final void addLine(CharSequence line) {
      // The first line added is skipped.
      if (this.firstLine) {
         this.firstLine = false;
      } else {
         this.rawRows.add(line);
      }
   }

   @Override
   public final Block getBlock() {
      return this.rootNode;
   }

   @Override
   public final void parseInlines(InlineParser parser) {
      // The column count comes from headers alone, so body rows with extra cells are cut off and
      // short rows are padded.
      int columnCount = this.headers.size();
      TableHead headerSection = new TableHead();
      Node root = this.rootNode;
      root.appendChild(headerSection);
      TableRow headerRow = new TableRow();
      headerSection.appendChild(headerRow);

      for (int col = 0; col < columnCount; col++) {
         String headerText = (String) this.headers.get(col);
         TableCell cell = new TableCell();
         if (col < this.alignments.size()) {
            cell.setAlignment((TableCell.Alignment) this.alignments.get(col));
         }
         parser.parse(headerText.trim(), cell);
         cell.setHeader(true);
         headerRow.appendChild(cell);
      }

      // The body is created on the first row only, so a table with no stored lines contains just
      // the head.
      TableBody tbody = null;
      int rowCount = this.rawRows.size();
      int rowIndex = 0;

      while (rowIndex < rowCount) {
         Object rawRow = this.rawRows.get(rowIndex);
         rowIndex++;
         ArrayList parts = splitPipeCells((CharSequence) rawRow);
         TableRow row = new TableRow();

         for (int k = 0; k < columnCount; ++k) {
            // Missing cells become empty text; for example, with 3 headers a row split into ["x"]
            // gives cells "x", "" and "".
            String text = k < parts.size() ? (String) parts.get(k) : "";
            TableCell cell = new TableCell();
            if (k < this.alignments.size()) {
               cell.setAlignment((TableCell.Alignment) this.alignments.get(k));
            }
            parser.parse(text.trim(), cell);
            row.appendChild(cell);
         }

         if (tbody == null) {
            tbody = new TableBody();
            root.appendChild(tbody);
         }
         tbody.appendChild(row);
      }

   }

   // Restored from the library (notes 4.B.3): a non-pipe line right after the table continues it lazily.
   @Override
   public final boolean canHaveLazyContinuationLines() {
      return true;
   }

   @Override
   public final BlockContinue tryContinue(ParserState parserState) {
      // Any '|' anywhere on the line, even an escaped one, continues the block at the current
      // index; otherwise null is returned and this parser does not claim the line.
      return parserState.getLine().toString().contains("|") ? BlockContinue.atIndex(parserState.getIndex()) : null;
   }
}
