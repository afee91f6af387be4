package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * Inserts received clip content into a TextView's editable text, replacing the current
 * selection with the first item and appending further items on new lines.
 */
public final class ReceiveContentHelper {

    public static ContentPayload onReceive(View view, ContentPayload payload) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        PayloadInfo payloadInfo = payload.info;
        if (payloadInfo.getSource() == 2) {
            // Content from this source is handed back to the caller unchanged.
            return payload;
        }
        ClipData clip = payloadInfo.getClip();
        int flags = payloadInfo.getFlags();
        // The view must be a TextView with Editable text, or these casts throw ClassCastException.
        TextView view2 = (TextView) view;

        Editable editable = (Editable) view2.getText();
        Context context = view2.getContext();

        boolean didFirst = false;
        for (int i = 0; i < clip.getItemCount(); ++i) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence text;
            // Bit 1 of flags selects plain-text insertion; otherwise styled text is kept.
            if ((flags & 1) != 0) {
                // Plain-text insertion drops any styling.
                text = item.coerceToText(context);
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                text = item.coerceToStyledText(context);
            }
            // Items whose text coerces to null are skipped and do not count as the first item.
            if (text != null) {
                if (!didFirst) {
                    // Replace the selected text with the first item.
                    int start = Selection.getSelectionStart(editable);
                    int end = Selection.getSelectionEnd(editable);
                    // An absent selection (-1) is clamped to 0, and a reversed selection is
                    // ordered: start 7, end 3 gives min 3, max 7.
                    int min = Math.max(0, Math.min(start, end));
                    int max = Math.max(0, Math.max(start, end));
                    // The cursor is moved to the selection end first, so after the replace it
                    // follows the inserted text and later items go after it.
                    Selection.setSelection(editable, max);
                    editable.replace(min, max, text);

                    didFirst = true;
                } else {
                    // For multi-item paste, separate the items by newlines.
                    editable.insert(Selection.getSelectionEnd(editable),  "\n");
                    editable.insert(Selection.getSelectionEnd(editable), text);
                }
            }
        }

        // Everything has been handled; nothing is left for the caller.
        return null;
    }
}
