/*
 * Menu callback bound to a Toolbar. Item selections are never consumed here. When a menu closes,
 * the callback refreshes the toolbar's menu providers and forwards the close to the toolbar's
 * PanelMenuCallback.
 */
package unnamed;

import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ToolbarMenuCallback implements PresenterCallback, MenuBuilderCallback {
    public final Toolbar toolbar;

    public ToolbarMenuCallback(ViewGroup group, Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onItemSelected(MenuModel menuModel, MenuItem menuItem) {
        return false;
    }

    /**
     * Providers are asked to prepare only when there is no overflow presenter or its overflow menu
     * is not showing. Iterating the CopyOnWriteArrayList walks a snapshot, so providers added or
     * removed meanwhile cannot break the loop.
     */
    @Override
    public void onMenuClosed(MenuModel menuModel) {
        Toolbar toolbar = this.toolbar;
        OverflowPresenter presenter = toolbar.e.x;
        if (presenter == null || !presenter.isOverflowMenuShowing()) {
            for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>) toolbar.K.g) {
                entry.provider.onPrepare();
            }
        }
        PanelMenuCallback panelMenuCallback = toolbar.S;
        if (panelMenuCallback != null) {
            panelMenuCallback.onMenuClosed(menuModel);
        }
    }

    public ToolbarMenuCallback(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
