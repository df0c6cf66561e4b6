package androidx.lifecycle;

/**
 * AndroidX MutableLiveData (through A_2, the LiveData layer, which gives it j = setValue) under the
 * obfuscated name the licence screen's view model (app.viewmodel2.StateViewModel) still uses:
 * k = postValue.
 */
public class D_2<T> extends A_2<T> {
    public D_2() {
    }

    public void k(T value) {
        postValue(value);
    }
}
