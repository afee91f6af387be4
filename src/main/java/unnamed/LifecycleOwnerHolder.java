/*
 * Gives a host component a lazily created lifecycle, saved-state registry and view-model store,
 * plus the extras used to create its view models. Each of the three getters calls
 * ensureInitialized first. On its first call, ensureInitialized creates the lifecycle registry and
 * the saved-state controller, restores state and then runs the initializer.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LifecycleOwnerHolder implements LifecycleOwner, ViewModelOwner, SavedStateOwner {
   public final HostComponent owner;

   public final ViewModelStore viewModelStore;
   public final DispatchRunnable initializer;

   /**
    * This stays null until ensureInitialized runs, and handleLifecycleEvent reads it directly, so
    * a getter or ensureInitialized must run before any event is dispatched.
    */
   public LifecycleRegistry lifecycleRegistry;

   public TaskQueue savedStateController;


   public LifecycleOwnerHolder(HostComponent host, ViewModelStore viewModelStore, DispatchRunnable onInit) {
      super();
      this.lifecycleRegistry = null;
      this.savedStateController = null;
      this.owner = host;
      this.viewModelStore = viewModelStore;
      this.initializer = onInit;
   }

   @Override
   public final SavedStateRegistry getSavedStateRegistry() {
      this.ensureInitialized();
      return (SavedStateRegistry) this.savedStateController.registry;
   }

   public final void handleLifecycleEvent(LifecycleEvent event) {
      this.lifecycleRegistry.handleEvent(event);
   }

   @Override
   public final CreationExtras getDefaultViewModelProviderFactory() {

      HostComponent viewHost = owner;

      // Walks the base-context chain until it finds an Application, or gives null if it first
      // reaches a context that is not a ContextWrapper.
      Context context = viewHost.getContext().getApplicationContext();

      Application app;
      while (true) {
         if (!(context instanceof ContextWrapper)) {
            app = null;
            break;
         }
         if (context instanceof Application) {
            app = (Application) context;
            break;
         }
         context = ((ContextWrapper) context).getBaseContext();
      }

      CreationExtras extras = new CreationExtras(0);

      Map map = (LinkedHashMap) extras.map;

      // The application and default-args entries are added only when present; the owner and
      // registry-owner entries are always set.
      if (app != null) {
         map.put(ViewModelKeys.APPLICATION_KEY, app);
      }

      map.put(ExtrasKeys.OWNER_KEY, viewHost);
      map.put(ExtrasKeys.REGISTRY_OWNER_KEY, this);

      Bundle savedState = owner.savedState;
      if (null != savedState) {
         map.put(ExtrasKeys.DEFAULT_ARGS_KEY, savedState);
      }
      return extras;
   }

   public final void ensureInitialized() {
      if (this.lifecycleRegistry == null) {
         this.lifecycleRegistry = new LifecycleRegistry(this);

         this.savedStateController = new TaskQueue(this);
         // Restore runs once the lifecycle registry exists and before the initializer is called.
         this.savedStateController.performRestore();

         DispatchRunnable parent = this.initializer;
         parent.run();
      }
   }

   @Override
   public final ViewModelStore getViewModelStore() {
      this.ensureInitialized();
      return this.viewModelStore;
   }

   @Override
   public final Lifecycle getLifecycle() {
      this.ensureInitialized();
      return lifecycleRegistry;
   }
}
