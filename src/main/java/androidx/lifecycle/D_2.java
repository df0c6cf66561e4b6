package androidx.lifecycle;

/**
 * AndroidX MutableLiveData under the obfuscated name the code uses: j = setValue, k and post =
 * postValue, e = observe.
 */
public class D_2<T> extends MutableLiveData<T> {
    public D_2() {
    }

    public D_2(T value) {
        super(value);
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

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
