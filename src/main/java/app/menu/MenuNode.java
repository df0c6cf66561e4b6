/*
 * Contract for menu entries: each supplies a long id and a name.
 */
package app.menu;

public interface MenuNode {

    long getId();
    String getName();
}
