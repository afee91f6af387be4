/*
 * Base activity that sets up window insets for every content view and hides or shows the system
 * bars according to a stored preference. onCreate picks an insets helper for the SDK level and
 * applies it before super.onCreate. It then reads "full_screen_key", storing true the first time,
 * and calls hideSystemBars or showSystemBars. setContentView attaches an insets listener to each
 * non-null view. setSupportToolbar swaps the delegate's action bar for one backed by the given
 * toolbar and enables the up button.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.appcompat.widget.Toolbar;

import java.util.WeakHashMap;

public abstract class FullScreenActivity extends AppCompatActivityBase {
    public final void applyPadding(View rootView) {
        ErrorReporter listener = new ErrorReporter((byte) 20);
        WeakHashMap map = ViewTags.viewMap;
        ViewCompatHelper.setInsetsListener(rootView, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Two separate function and adapter pairs are built, one for the status bar and one for
        // the navigation bar. Each is passed to setUp in that order.
        TaskFunction invoke2 = new TaskFunction((byte) 23);
        FunctionAdapter adapter = new FunctionAdapter(invoke2);
        TaskFunction invoke3 = new TaskFunction((byte) 23);
        FunctionAdapter adapter2 = new FunctionAdapter(invoke3);

        int i = ResourceIds.scrimColor;
        View findViewById = getWindow().getDecorView();

        // the results are ignored; both flags are always on
        invoke2.invoke(findViewById.getResources());
        boolean statusBarLight = true;
        invoke3.invoke(findViewById.getResources());
        boolean navBarLight = true;

        InsetsController insets;
        int sdk = Build.VERSION.SDK_INT;
        // Chooses the insets helper for the highest matching level: 30, 29, 28, 26, or the legacy
        // one below 26.
        if (sdk >= 30) {
            insets = new InsetsControllerApi30();
        } else if (sdk >= 29) {
            insets = new InsetsControllerApi29();
        } else if (sdk >= 28) {
            insets = new InsetsControllerApi28();
        } else if (sdk >= 26) {
            insets = new InsetsControllerApi26();
        } else {
            insets = new InsetsControllerLegacy();
        }

        insets.setUp(adapter, adapter2, getWindow(), findViewById, statusBarLight, navBarLight);
        insets.adjustLayout(getWindow());

        super.onCreate(savedInstanceState);

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = getSharedPreferences(PreferenceNames.defaultName(this), 0);
        boolean fullScreen = true;
        // A missing key is written as true, so the first launch is full screen and later launches
        // keep the stored choice.
        if (prefs.contains("full_screen_key")) {
            fullScreen = prefs.getBoolean("full_screen_key", true);
        } else {
            ParcelHelper.putBoolean(prefs, "full_screen_key", true);
        }

        if (fullScreen) {
            hideSystemBars();
        } else {
            showSystemBars();
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (view == null) {
            return;
        }
        applyPadding(view);
    }

    /**
     * The action bar is replaced only when the delegate's host is an Activity. If the window decor
     * already supplies an action bar, an error is reported and the method returns without enabling
     * the up button.
     */
    public final void setSupportToolbar(Toolbar toolbar) {
        ActivityDelegate impl = (ActivityDelegate) getDelegate();
        Object host = impl.host;
        if (host instanceof Activity) {
            impl.ensureSubDecor();
            BodyStrings actionBar = impl.actionBar;
            if (actionBar instanceof DecorActionBar) {
                ErrorReporter.report("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
                return;
            } else {
                // The old bar is destroyed and the cached inflater cleared before the new bar is
                // installed.
                impl.inflater = null;
                if (actionBar != null) {
                    actionBar.destroy();
                }
                impl.actionBar = null;
                if (toolbar != null) {
                    // The new bar gets the activity's title and the window callback. Its menu
                    // callback is then set on the window callback so menu events reach the
                    // toolbar.
                    PanelHost wrapped = new PanelHost(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : impl.title, impl.windowCallback);
                    impl.actionBar = wrapped;
                    impl.windowCallback.menuCallback = wrapped.menuCallback;
                    toolbar.setBackInvokedCallbackEnabled(true);
                } else {
                    // With a null toolbar, no action bar remains and menu events are no longer
                    // routed to a toolbar.
                    impl.windowCallback.menuCallback = null;
                }
                impl.invalidateMenu();
            }
        }
        // This runs for whatever bar is now current, including when the host was not an Activity.
        BodyStrings bodyStrings = getSupportActionBar();
        if (bodyStrings != null) {
            bodyStrings.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void hideSystemBars() {
        // Both hide and show act only on API 30 and higher.
        if (Build.VERSION.SDK_INT >= 30) {
            Window window = getWindow();
            View view = getWindow().getDecorView();
            CancelTokenSource source = new CancelTokenSource(view);

            WindowController impl;
            if (Build.VERSION.SDK_INT >= 35) {
                impl = new WindowControllerApi35(window, source, (byte)1);
            } else if (Build.VERSION.SDK_INT >= 30) {
                impl = new WindowController(window, source, (byte)1);
            } else if (Build.VERSION.SDK_INT >= 26) {
                impl = new WindowControllerApi26(window, source, (byte)0);
            } else {
                impl = new WindowController(window, source, (byte)0);
            }

            // hideSystemBars calls prepare before reading the controller; showSystemBars does not.
            impl.prepare();
            Object metricsView = impl.controller;
            byte mode = impl.mode;

            // In mode 0 the mask 0x207 is walked bit by bit: bit 1 passes UI flag 4 and bit 2
            // passes UI flag 2. Other set bits have no case.
            switch (mode) {
                case 0: {
                    int types = 0x207;
                    int bit = 1;
                    while (bit <= 512) {
                        if ((types & bit) != 0) {
                            switch (bit) {
                                case 1:
                                    impl.setUiFlag(4);
                                    break;
                                case 2:
                                    impl.setUiFlag(2);
                                    break;
                                case 8:
                                    CancelTokenSource token = (CancelTokenSource) metricsView;
                                    CancelTokenSource delegate = (CancelTokenSource) token.inner;
                                    delegate.hide();
                                    break;
                            }
                        }
                        bit <<= 1;
                    }
                    break;
                }
                // 519 is the same mask as 0x207 in the mode-0 branch, passed in one call to the
                // platform controller.
                default:
                    ((WindowInsetsController) metricsView).hide(519);
                    break;
            }
        }
    }

    public final void showSystemBars() {
        if (Build.VERSION.SDK_INT >= 30) {
            Window window = getWindow();
            View view = getWindow().getDecorView();
            CancelTokenSource source = new CancelTokenSource(view);

            WindowController impl;
            if (Build.VERSION.SDK_INT >= 35) {
                impl = new WindowControllerApi35(window, source, (byte)1);
            } else if (Build.VERSION.SDK_INT >= 30) {
                impl = new WindowController(window, source, (byte)1);
            } else if (Build.VERSION.SDK_INT >= 26) {
                impl = new WindowControllerApi26(window, source, (byte)0);
            } else {
                impl = new WindowController(window, source, (byte)0);
            }

            Object metricsView = impl.controller;
            byte mode = impl.mode;

            switch (mode) {
                case 0: {
                    int types = 0x207;
                    int bit = 1;
                    while (bit <= 512) {
                        if ((types & bit) != 0) {
                            switch (bit) {
                                case 1:
                                    impl.clearUiFlag(4);
                                    // Flag 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. It
                                    // is cleared together with UI flag 4 so the status bar can
                                    // show again.
                                    impl.window.clearFlags(1024);
                                    break;
                                case 2:
                                    impl.clearUiFlag(2);
                                    break;
                                case 8:
                                    CancelTokenSource token = (CancelTokenSource) metricsView;
                                    CancelTokenSource delegate = (CancelTokenSource) token.inner;
                                    delegate.show();
                                    break;
                            }
                        }
                        bit <<= 1;
                    }
                    break;
                }
                default:
                    ((WindowInsetsController) metricsView).show(519);
                    break;
            }
        }
    }
}
