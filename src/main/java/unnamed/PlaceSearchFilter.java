/*
 * Filters place suggestions for an adapter. For a null or blank query, performFiltering returns a
 * copy of all places, and for fewer than three characters an empty list. Otherwise it returns
 * places decoded from a JSON response fetched using the adapter's URL format and API key.
 * publishResults then hands a non-empty list to the adapter.
 */
package unnamed;

import android.widget.Filter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public final class PlaceSearchFilter extends Filter {
    public final PlaceSearchAdapter adapter;

    public PlaceSearchFilter(PlaceSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence filter) {
        try {
            FilterResults results = new FilterResults();
            List newResults;
            // The blank test runs first, so three spaces return all places rather than starting a
            // search; "ab" returns nothing and "abc" sends a request.
            if (filter != null && !StringUtil.isBlank(filter)) {
                if (filter.length() >= 3) {
                    String filterStr = filter.toString();
                    // The query is URL-encoded as UTF-8 and becomes the format's first argument,
                    // with the API key as the second.
                    String urlStr = String.format(adapter.urlFormat, URLEncoder.encode(filterStr, "utf-8"), adapter.apiKey);
                    InputStream stream = new URL(urlStr).openStream();
                    byte[] bytes;
                    try {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, stream.available()));
                        StreamUtils.copy(stream, buffer, 8192);
                        bytes = buffer.toByteArray();
                    } catch (Throwable e) {
                        // On failure the stream is closed through closeFinally and the original
                        // error is rethrown; on success it is closed after the copy.
                        try {
                            throw e;
                        } finally {
                            CloseableUtils.closeFinally(stream, e);
                        }
                    }
                    stream.close();
                    String text = new String(bytes, Charsets.UTF_8);
                    newResults = (List) JsonCodec.DEFAULT.decode(new CollectionSerializer(Place.Companion.serializer(), (byte) 0), text);
                } else {
                    newResults = EmptyItems.INSTANCE;
                }
            } else {
                newResults = CollectionUtils.copyList(this.adapter.allPlaces);
            }

            results.values = newResults;
            results.count = newResults.size();
            return results;
        } catch (Throwable thrown) {
            // Network and decoding errors, checked ones included, leave performFiltering
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        if (results != null && results.count > 0) {
            // Now we have to inform the adapter about the new list filtered
            Object values = results.values;

            this.adapter.results = (List) values;
            this.adapter.notifyDataSetChanged();

        } else {
            // A null or empty result leaves adapter.results unchanged and only invalidates the
            // data set.
            this.adapter.notifyDataSetInvalidated();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
