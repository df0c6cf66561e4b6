/*
 * Single-method callback that turns one int into another.
 */
package unnamed;

public interface IntMapper {

    int map(int value);
}
