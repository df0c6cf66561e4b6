package androidx.lifecycle;

/**
 * MutableLiveData under the obfuscated name the code uses: d() getValue, e() observe, j() setValue,
 * k() postValue.
 */
public class D_2 extends MutableLiveData {
    public D_2() {
    }

    public D_2(Object value) {
        super(value);
    }

    public Object d() {
        return getValue();
    }

    public void e(LifecycleOwner owner, Observer observer) {
        observe(owner, observer);
    }

    public void j(Object value) {
        setValue(value);
    }

    public void k(Object value) {
        postValue(value);
    }
}
