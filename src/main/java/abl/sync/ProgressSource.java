/*
 * Pair of a long timestamp and an int count that progress data is read through.
 */
package abl.sync;

public interface ProgressSource {

    long getTimestamp();

    int getCount();
}
