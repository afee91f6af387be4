/*
 * Keeps weak references to a TextView and a TextFilter, so a deferred task can re-run text
 * cleaning without keeping either object alive. applyFilter reads both references and exits if
 * either was collected or if the filter is no longer installed on the view. For a view attached to
 * a window, it replaces the text with TextCleaner's cleaned result and carries over any selection.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TextFilterApplier extends FilterTask {

    public final WeakReference viewRef;
    public final WeakReference filterRef;

    // re-cleans the current text, but only while the filter is still installed on the view
    @Override
    public final void applyFilter() {
        TextView edit = (TextView) this.viewRef.get();
        InputFilter filter = (InputFilter) this.filterRef.get();
        CharSequence res;
        if (filter != null && edit != null) {
            InputFilter[] filters = edit.getFilters();
            if (filters != null) {
                InputFilter[] filterArray = filters;
                int i = 0;
                int length = filters.length;

                while (i < length) {
                    InputFilter f = filterArray[i];
                    // Identity comparison: an equal but distinct filter instance does not count as
                    // installed.
                    if (f == filter) {
                        int selEnd;
                        // A detached view is left unchanged, yet the method still returns here
                        // because the filter was found.
                        if (edit.isAttachedToWindow()) {
                            CharSequence e = edit.getText();
                            TextCleaner extraordinary = TextCleaner.getInstance();

                            // Cleans the whole text; a null text gives the empty range 0..0.
                            res = extraordinary.clean(e, 0, e == null ? 0 : e.length());
                            // setText runs only when clean returns a different object; getting the
                            // input object back skips the update entirely.
                            if (e != res) {
                                // Selection bounds are read from the cleaned text, and -1 means
                                // there is no selection span. Example: start 3 and end -1 take the
                                // second branch below and place a cursor at 3.
                                int ix = Selection.getSelectionStart(res);
                                selEnd = Selection.getSelectionEnd(res);
                                edit.setText(res);
                                // Only spannable text can carry a selection. When just one bound
                                // exists, a collapsed cursor is set at that bound.
                                if (res instanceof Spannable) {
                                    if (ix >= 0 && selEnd >= 0) {
                                        Selection.setSelection((Spannable) res, ix, selEnd);
                                    } else if (ix >= 0) {
                                        Selection.setSelection((Spannable) res, ix);
                                    } else if (selEnd >= 0) {
                                        Selection.setSelection((Spannable) res, selEnd);
                                    }
                                }
                            }
                        }

                        // Stops at the first matching filter; the remaining filters are not
                        // scanned.
                        return;
                    }

                    ++i;
                }
            }
        }

    }

    /**
     * The filter must also be an InputFilter, because applyFilter casts the referent back to
     * InputFilter for the identity check.
     */
    public TextFilterApplier(TextView view, TextFilter filter) {
        this.viewRef = new WeakReference(view);
        this.filterRef = new WeakReference(filter);
    }
}
