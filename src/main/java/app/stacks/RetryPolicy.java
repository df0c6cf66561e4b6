package app.stacks;

import unnamed.IntMapper;

/**
 * How many times a request that ended with a given code is tried. As an IntMapper it maps a code
 * to that count.
 */
public interface RetryPolicy extends IntMapper {
    int retryLimit(int code);

    @Override
    default int map(int value) {
        return retryLimit(value);
    }
}
