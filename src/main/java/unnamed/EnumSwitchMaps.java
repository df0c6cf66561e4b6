package unnamed;

/**
 * Abstract with no members, so it can neither be instantiated nor carry data.
 */
public abstract class EnumSwitchMaps {

}
