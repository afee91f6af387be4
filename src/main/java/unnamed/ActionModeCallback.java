/*
 * Receives menu item selections and item updates, each with their uz0 menu.
 */
package unnamed;

import android.view.MenuItem;

public interface ActionModeCallback {
   void onItemSelected(uz0 menu, MenuItem item);

   void onItemUpdated(uz0 menu, xz0 icon);
}
