package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

/** AndroidX lifecycle top-level helpers under the obfuscated name the code calls. */
public final class O_2 {
    private O_2() {
    }

    /** ViewModel.viewModelScope */
    public static CoroutineScope g(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
