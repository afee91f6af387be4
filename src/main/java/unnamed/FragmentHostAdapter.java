/*
 * Presents one activity as the host for views, window, context and lifecycle. It forwards view
 * lookups, the view model store holder, the state registry and the component provider to that
 * activity.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.Window;

public final class FragmentHostAdapter extends HostCallbackBase implements ViewHost, WindowHost, ContextHost, LifecycleHost {
	public final AppCompatActivityBase activity;
	public final AppCompatActivityBase fragmentHost;
	public final AppCompatActivityBase lifecycleOwner;
	public final Handler handler;
	public final HostState state;

	public FragmentHostAdapter(AppCompatActivityBase activity) {
		super(0);
		this.activity = activity;
		// The no-argument Handler binds to the constructing thread's Looper, so construction needs
		// a thread that has one, such as the main thread.
		Handler handler = new Handler();
		this.fragmentHost = activity;
		this.lifecycleOwner = activity;
		this.handler = handler;
		this.state = new HostState();
	}

	@Override
	public final View findView(int viewId) {
		return this.activity.findViewById(viewId);
	}

	@Override
	public final boolean hasView() {
		Window win = this.activity.getWindow();
		// peekDecorView does not create the decor view, so this stays false until the window has
		// built it.
		return win != null && win.peekDecorView() != null;
	}

	@Override
	public final ComponentProvider getComponentProvider() {
		return (ComponentProvider) this.activity.componentHolder.provider;
	}

	@Override
	public final void invalidateMenu() {
	}

	@Override
	public final ViewModelStoreHolder getViewModelStoreHolder() {
		return this.activity.getViewModelStoreHolder();
	}

	@Override
	public final StateRegistry getStateRegistry() {
		return this.activity.stateRegistry;
	}
}
