package androidx.lifecycle;

import androidx.arch.core.executor.ArchTaskExecutor;

/**
 * AndroidX LiveData under the obfuscated name the code uses: d = getValue, e = observe,
 * j = setValue. postValue keeps LiveData's own hand-over to the main thread on the fields the code
 * names: a the data lock, f the value waiting to be set, k the "nothing waiting" mark (the step
 * app.ui.TaskRunnable 8 also runs).
 */
public class A_2<T> extends MutableLiveData<T> {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;

    public A_2() {
    }

    public A_2(T value) {
        super(value);
    }

    public T d() {
        return getValue();
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** removeObserver */
    public void i(Observer<? super T> observer) {
        removeObserver(observer);
    }

    public void j(T value) {
        setValue(value);
    }

    @Override
    public void postValue(T value) {
        boolean post;
        synchronized (a) {
            post = f == k;
            f = value;
        }
        if (post) {
            ArchTaskExecutor.getInstance().postToMainThread(this::setPosted);
        }
    }

    @SuppressWarnings("unchecked")
    private void setPosted() {
        Object value;
        synchronized (a) {
            value = f;
            f = k;
        }
        j((T) value);
    }
}
