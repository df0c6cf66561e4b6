/*
 * Runs the startup initializers named in manifest metadata, once per process, through a lazily
 * created singleton. discoverComponents collects each Initializer class whose metadata value
 * matches the startup marker, then initializes each one. doInitialize creates an initializer,
 * first initializes its dependencies that are not yet done, then stores what create returns so
 * later requests reuse it. A per-run set of classes in progress detects dependency cycles.
 */
package app.startup;

import androidx.startup.Initializer;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import app.common.AppUtils;
import com.elrano.mobilecho.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
   /**
    * volatile so the double-checked creation in getInstance publishes a fully built instance.
    */
   public static volatile AppInitializer INSTANCE;
   public static final Object LOCK = new Object();
   public final Context appContext;
   public final HashSet discovering;
   public final HashMap initialized;

   public AppInitializer(Context context) {
      // Keeps the application context rather than the context passed in.
      this.appContext = context.getApplicationContext();
      this.discovering = new HashSet<Class>();
      this.initialized = new HashMap<Class, Object>();
   }

   public static AppInitializer getInstance(Context context) {
      // The second null check inside the lock stops two racing threads from each creating an
      // instance.
      if(INSTANCE == null) {
         synchronized(LOCK) {
            if(INSTANCE == null) {
               INSTANCE = new AppInitializer(context);
            }
         }
      }

      return INSTANCE;
   }

   public final void discoverComponents(Bundle metadata) {
      // Metadata entries whose value equals this string name the classes to initialize.
      String startupMarker = this.appContext.getString(R.string.androidx_startup);
      if(metadata != null) {
         try {
            HashSet initializing = new HashSet();
            Iterator<String> keys = metadata.keySet().iterator();
            while(keys.hasNext()) {
               String key = keys.next();
               // Each key is a class name; for example, a key "x.FooInit" whose value equals the
               // marker is loaded and kept if it implements Initializer, while keys with other
               // values are ignored.
               if(startupMarker.equals(metadata.getString(key, null))) {
                  Class component = Class.forName(key);
                  if(Initializer.class.isAssignableFrom(component)) {
                     this.discovering.add(component);
                  }
               }
            }

            // All discovered classes are initialized after the scan and share one in-progress set;
            // classes that are already done are returned from the map.
            for(Class component : (HashSet<Class>)this.discovering) {
               this.doInitialize(component, initializing);
            }
         } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails startup with StartupException.
            throw new StartupException(e);
         }
      }
   }

   public final Object doInitialize(Class component, HashSet initializing) {
      boolean tracing = androidx.tracing.Trace.isEnabled();
      try {
         if(tracing) {
            Trace.beginSection(AppUtils.truncateToMaxLength(component.getSimpleName()));
         }

         // Meeting a class that is already in progress means the dependencies lead back to it, for
         // example A needs B and B needs A.
         if(initializing.contains(component)) {
            throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
         }

         Object result;
         if(!this.initialized.containsKey(component)) {
            // Marked in progress before its dependencies run, so the cycle check can catch a path
            // back to this class.
            initializing.add(component);
            try {
               Initializer initializer = (Initializer)component.getDeclaredConstructor().newInstance();
               List dependencies = initializer.dependencies();
               if(!dependencies.isEmpty()) {
                  for(Class dependency : (List<Class>)dependencies) {
                     // Dependencies that are already done are skipped; the rest are created first,
                     // so create runs after all of them.
                     if(!this.initialized.containsKey(dependency)) {
                        this.doInitialize(dependency, initializing);
                     }
                  }
               }

               result = initializer.create(this.appContext);
               // Removed from the in-progress set only on success; any failure, including a nested
               // cycle's IllegalStateException, is wrapped in StartupException.
               initializing.remove(component);
               this.initialized.put(component, result);
            } catch (Throwable e) {
               throw new StartupException(e);
            }
         } else {
            // A repeat request returns the stored result without creating a new initializer.
            result = this.initialized.get(component);
         }

         return result;
      } finally {
         // The section is closed on every path, whether or not tracing was enabled.
         Trace.endSection();
      }
   }
}
