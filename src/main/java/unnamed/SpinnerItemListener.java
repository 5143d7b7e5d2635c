/*
 * Reacts to adapter item selection in one of two ways chosen by kind. Kind 0 works on a
 * DropDownPopup's list, and any other kind forwards the selected position to SearchViewSupport for
 * the target SearchView. No kind reacts when nothing is selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public SpinnerItemListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void clearSelection(AdapterView adapterView) {
    }

    private final void resetSelection(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Position -1 changes nothing. Any real row makes the popup's list show its
                // selection again, provided the list exists.
                if (position != -1) {
                    PopupListView listView = ((DropDownPopup) target).dropDownList;
                    if (listView != null) {
                        listView.setListSelectionHidden(false);
                    }
                }
                return;
            default:
                androidx.appcompat.widget.SearchViewSupport.onItemSelected((SearchView) target, position);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // Kind is read but no kind does anything here.
        int kind = this.kind;
    }
}
