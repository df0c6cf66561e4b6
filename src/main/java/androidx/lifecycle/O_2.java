package androidx.lifecycle;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/** AndroidX lifecycle top-level helpers under the obfuscated name the code calls. */
public final class O_2 {
    private O_2() {
    }

    /** ViewModel.viewModelScope */
    public static CoroutineScope g(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** Transformations.map: a live data holding mapper(value) of each value of source. */
    public static C_2 h(LiveData source, Function1 mapper) {
        C_2 result = new C_2();
        result.addSource(source, value -> result.setValue(mapper.invoke(value)));
        return result;
    }

    /** Transformations.map with the mapper as androidx.arch.core.util.Function. */
    public static C_2 h(LiveData source, androidx.arch.core.util.Function mapper) {
        return h(source, (Function1) mapper::apply);
    }
}
