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
        View findViewById = view.findViewById(R.id.whats_new_version);
        // Fails at construction if the layout lacks this view, rather than on later use.
        findViewById.getClass();
        this.versionText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.version_entries);
        findViewById2.getClass();
        this.versionEntries = (LinearLayout) findViewById2;
    }
}
