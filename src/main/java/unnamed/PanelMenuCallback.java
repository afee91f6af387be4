/*
 * Connects a panel host's menu callbacks to its window callback, deciding on menu close whether to
 * report panel 108 closed or reopened.
 */
package unnamed;

import android.view.MenuItem;
import android.view.Window;

public final class PanelMenuCallback implements MenuPresenterCallback, MenuBuilderCallback {

    public final PanelHost host;

    public PanelMenuCallback(PanelHost panelHost) {
        this.host = panelHost;
    }

    /**
     * With the toolbar overflow still showing, the window callback hears the panel closed;
     * otherwise it reopens only if onPreparePanel for panel 0 agrees.
     */
    @Override
    public void onMenuClosed(PanelMenu menu) {
        PanelHost panelHost = this.host;
        boolean isOverflowMenuShowing = panelHost.toolbarWrapper.toolbar.isOverflowMenuShowing();
        Window.Callback callback = panelHost.windowCallback;
        if (isOverflowMenuShowing) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    /**
     * Never consumes item selections.
     */
    @Override
    public boolean onItemSelected(PanelMenu menu, MenuItem item) {
        return false;
    }
}
