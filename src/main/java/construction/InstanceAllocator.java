package construction;

import com.google.gson.internal.UnsafeAllocator;

/** Makes an instance of a class without running a constructor, through Gson's allocator. */
public final class InstanceAllocator {

    public static final InstanceAllocator allocator = new InstanceAllocator();

    private InstanceAllocator() {
    }

    public Object allocate(Class cls) throws Exception {
        return UnsafeAllocator.INSTANCE.newInstance(cls);
    }
}
