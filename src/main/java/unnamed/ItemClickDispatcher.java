/*
 * Routes list item clicks to one of two targets chosen by the type byte: 0 handles a
 * ListPopupHolder, and any other value handles an AutoCompleteView. Both paths apply and forward
 * the selection, then dismiss their popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final byte type;
    public final Object target;

    public ItemClickDispatcher(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (type) {
            case 0:
                // The clicked position is selected on the holder's own list and re-sent through
                // performItemClick with the adapter's id, but only when that list has a click
                // listener.
                ListPopupHolder listPopupHolder = (ListPopupHolder) target;
                AdapterView listView = listPopupHolder.list;
                listView.setSelection(i);
                if (listView.getOnItemClickListener() != null) {
                    listView.performItemClick(view, i, listPopupHolder.adapter.getItemId(i));
                }
                listPopupHolder.dismiss();
                return;
            default:
                AutoCompleteView autoCompleteView = (AutoCompleteView) target;
                DropDownPopup mAppCompatDropDownListPopup = autoCompleteView.popup;
                Object selectedItem;
                // A negative position means no row was clicked directly, so the popup list's
                // current selection is used while the popup shows, and null otherwise.
                if (i < 0) {
                    if (mAppCompatDropDownListPopup.window.isShowing()) {
                        selectedItem = mAppCompatDropDownListPopup.list.getSelectedItem();
                    } else {
                        selectedItem = null;
                    }
                } else {
                    selectedItem = autoCompleteView.getAdapter().getItem(i);
                }
                autoCompleteView.setText(AutoCompleteView.itemToText(autoCompleteView, selectedItem), false);
                AdapterView.OnItemClickListener onItemClickListener = autoCompleteView.getOnItemClickListener();
                if (onItemClickListener != null) {
                    // A missing view or position is replaced from the popup list while it shows;
                    // when hidden, null, -1 and Long.MIN_VALUE are passed, matching AdapterView's
                    // invalid position and invalid row id.
                    if (view == null || i < 0) {
                        View view2 = null;
                        if (mAppCompatDropDownListPopup.window.isShowing()) {
                            view2 = mAppCompatDropDownListPopup.list.getSelectedView();
                        }
                        if (mAppCompatDropDownListPopup.window.isShowing()) {
                            i = mAppCompatDropDownListPopup.list.getSelectedItemPosition();
                        } else {
                            i = -1;
                        }
                        if (mAppCompatDropDownListPopup.window.isShowing()) {
                            j = mAppCompatDropDownListPopup.list.getSelectedItemId();
                        } else {
                            j = Long.MIN_VALUE;
                        }
                        view = view2;
                    }
                    // The listener receives the popup's list as the parent, not the adapterView
                    // passed in.
                    onItemClickListener.onItemClick(mAppCompatDropDownListPopup.list, view, i, j);
                }
                mAppCompatDropDownListPopup.dismiss();
                return;
        }
    }
}
