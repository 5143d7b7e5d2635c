package unnamed;

import java.util.ArrayList;

public final class PipeTableBuilder extends g {
   public final u72 rootNode = new u72();
   public final ArrayList rawRows = new ArrayList<>();
   public boolean firstLine = true;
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
               builder.append('\\');
            }
         }
      }
      // A trailing empty cell is dropped, so "a|b|" gives [a, b] but "a||b" gives [a, "", b].
      // Blank input gives an empty list.
      if (builder.length() > 0) {
         cells.add(builder.toString());
      }
      return cells;
   }

   @Override
   public final void a(CharSequence line) {
      // The first line added is skipped.
      if (this.firstLine) {
         this.firstLine = false;
      } else {
         this.rawRows.add(line);
      }
   }

   @Override
   public final aj e() {
      return this.rootNode;
   }

   @Override
   public final void g(gn0 parser) {
      int columnCount = this.headers.size();
      z72 headerSection = new z72();
      g91 root = this.rootNode;
      root.b(headerSection);
      c82 headerRow = new c82();
      headerSection.b(headerRow);

      // The column count comes from headers; alignments apply only to columns that have an entry.
      for (int col = 0; col < columnCount; col++) {
         String headerText = (String) this.headers.get(col);
         y72 cell = new y72();
         if (col < this.alignments.size()) {
            cell.g = (x72) this.alignments.get(col);
         }
         parser.f(headerText.trim(), cell);
         cell.f = true;
         headerRow.b(cell);
      }

      w72 tbody = null;
      int rowCount = this.rawRows.size();
      int rowIndex = 0;

      while (rowIndex < rowCount) {
         Object rawRow = this.rawRows.get(rowIndex);
         rowIndex++;
         ArrayList parts = splitPipeCells((CharSequence) rawRow);
         c82 row = new c82();

         for (int k = 0; k < columnCount; ++k) {
            // Short rows are padded with empty cells and cells past columnCount are ignored, so
            // every row has exactly columnCount cells.
            String text = k < parts.size() ? (String) parts.get(k) : "";
            y72 cell = new y72();
            if (k < this.alignments.size()) {
               cell.g = (x72) this.alignments.get(k);
            }
            parser.f(text.trim(), cell);
            row.b(cell);
         }

         // The body section is added only once the first data row exists; a header-only table has
         // none.
         if (tbody == null) {
            tbody = new w72();
            root.b(tbody);
         }
         tbody.b(row);
      }

   }

   @Override
   public final cj h(i30 parserState) {
      // A pipe anywhere in the line is enough to start a block; otherwise null is returned.
      return parserState.a.toString().contains("|") ? cj.a(parserState.b) : null;
   }
}
