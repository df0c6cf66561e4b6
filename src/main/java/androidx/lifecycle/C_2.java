package androidx.lifecycle;

/**
 * AndroidX MediatorLiveData (what Transformations.map and switchMap return) under the obfuscated
 * name the code uses: e = observe.
 */
public class C_2<T> extends MediatorLiveData<T> {
    public C_2() {
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
