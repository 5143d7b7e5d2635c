/*
 * Looks up a query row's two text views, two icon views and edit icon once, so binding code reuses
 * these references instead of searching the view tree.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.markreader.R;

public final class QueryItemViewHolder
{
    public final TextView text1View;
    public final TextView text2View;
    public final ImageView icon1View;
    public final ImageView icon2View;
    public final ImageView queryEditIcon;

    public QueryItemViewHolder(final View view) {
        this.text1View = (TextView) view.findViewById(android.R.id.text1);
        this.text2View = (TextView) view.findViewById(android.R.id.text2);
        this.icon1View = (ImageView) view.findViewById(android.R.id.icon1);
        this.icon2View = (ImageView) view.findViewById(android.R.id.icon2);
        // findViewById returns null when the id is absent from the row layout.
        this.queryEditIcon = (ImageView) view.findViewById(R.id.edit_query);
    }
}
