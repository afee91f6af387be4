/*
 * Holds the version label and entry container of one what's-new list row, looked up once when the
 * holder is created.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlanix.weatherstation.R;

public final class WhatsNewViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final LinearLayout versionEntries;
    public final TextView versionText;

    public WhatsNewViewHolder(View view) {
        super(view);
        // getClass() throws NullPointerException if the layout lacks either id, and the casts fail
        // if the views have other types.
        View versionTextView = view.findViewById(R.id.whats_new_version);
        versionTextView.getClass();
        this.versionText = (TextView) versionTextView;
        View versionEntriesView = view.findViewById(R.id.version_entries);
        versionEntriesView.getClass();
        this.versionEntries = (LinearLayout) versionEntriesView;
    }
}
