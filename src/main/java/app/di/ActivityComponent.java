/*
 * Activity-level dependency component: it keeps the AppComponent and ModuleComponent it is created
 * under and exposes three providers built from FactoryProvider group 0. buildConfig puts a fixed
 * set of string keys, each mapped to Boolean.TRUE, into a KeyMap. It returns an AblConnection that
 * pairs that KeyMap with a second AblConnection built from the two parent components.
 */
package app.di;

import app.camera.CaptureListener;
import app.camera.FrameListener;
import app.camera.ImageListener;
import app.camera.PreviewListener;
import app.camera.ResultListener;
import app.camera.StateListener;
import app.camera.SurfaceListener;

import app.filedialog.DialogListener;
import app.hilt.ActivityEntryPoint;
import app.hilt.ApplicationInjector;
import app.sharing.ShareHandler;
import binding.ComponentBinder;
import dagger.hilt.internal.GeneratedComponent;
import connection.AblConnection;
import provide.CachedProviders;
import dagger.internal.Provider;
import provide.KeyMap;
import transfer.TransferHandler;

import java.util.Collections;
import java.util.Map;

public final class ActivityComponent implements ActivityEntryPoint, ImageListener, PreviewListener, CaptureListener, ResultListener, FrameListener, SurfaceListener, StateListener, TransferHandler, ShareHandler, DialogListener, ComponentBinder, ApplicationInjector, GeneratedComponent {
    public final ActivityComponent self = this;
    public final AppComponent app;
    public final ModuleComponent parent;
    public final Provider handlerProvider;
    public final Provider settingsProvider;
    public final Provider clientProvider;

    public ActivityComponent(AppComponent appComponent, ModuleComponent moduleComponent) {
        this.app = appComponent;
        this.parent = moduleComponent;
        // FactoryProvider takes (component, module, index, group), so these three select group 0
        // with indices 0, 1 and 2: FileTransferState, ActivityHost and CustomActivityState. The
        // AppComponent passed here is the same one stored in app, which the group-0 bindings read
        // back through this component.
        this.handlerProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 0, 0));
        this.settingsProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 1, 0));
        this.clientProvider = CachedProviders.cache(new FactoryProvider(appComponent, this, 2, 0));
    }

    public final AblConnection buildConfig() {
        // The 31 given here matches the number of keys put below, and contributions is the
        // builder's own map, filled in place.
        MapBuilder builder = new MapBuilder(31);
        // Every key gets this one shared Boolean.TRUE value, so no entry is false.
        Boolean enabled = Boolean.TRUE;
        Map map = builder.contributions;
        map.put("i4.d", enabled);
        map.put("j4.a", enabled);
        map.put("r4.b", enabled);
        map.put("j4.b", enabled);
        map.put("W4.d", enabled);
        map.put("i4.h", enabled);
        map.put("j4.u", enabled);
        map.put("j4.v", enabled);
        map.put("j4.t", enabled);
        map.put("s4.u", enabled);
        map.put("s4.D", enabled);
        map.put("s4.L", enabled);
        map.put("b4.c", enabled);
        map.put("Z3.a", enabled);
        map.put("t4.c", enabled);
        map.put("W4.g", enabled);
        map.put("B4.n", enabled);
        map.put("b4.f", enabled);
        map.put("b4.g", enabled);
        map.put("b4.h", enabled);
        map.put("z4.b", enabled);
        map.put("A4.d", enabled);
        map.put("A4.e", enabled);
        map.put("g4.H0", enabled);
        map.put("N4.h", enabled);
        map.put("j4.C", enabled);
        map.put("E4.u", enabled);
        map.put("i4.j", enabled);
        map.put("i4.l", enabled);
        map.put("A4.g", enabled);
        map.put("e5.c", enabled);
        // After 31 puts the map is never empty here, so KeyMap always gets the unmodifiable view.
        // Later changes to builder.contributions would still show through that view.
        Map keys = map.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map);
        KeyMap keyMap = new KeyMap(keys);
        ModuleComponent moduleComponent = this.parent;
        AppComponent appComponent = this.app;
        // The inner AblConnection takes code 5 with the app and parent components, and the outer
        // one takes code 1 with the KeyMap and wraps the inner one. Each call builds both anew,
        // along with a new map and KeyMap.
        AblConnection inner = new AblConnection(5, appComponent, moduleComponent);
        return new AblConnection(1, keyMap, inner);
    }
}
