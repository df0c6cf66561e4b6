package androidx.lifecycle;

/**
 * AndroidX MutableLiveData (through A_2, the LiveData layer) under the obfuscated name the code uses: d = getValue, e = observe,
 * j = setValue, k and post = postValue.
 */
public class D_2<T> extends A_2<T> {
    public D_2() {
    }

    public D_2(T value) {
        super(value);
    }

    public T d() {
        return getValue();
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void j(T value) {
        setValue(value);
    }

    public void k(T value) {
        postValue(value);
    }

    public void post(T value) {
        postValue(value);
    }
}
