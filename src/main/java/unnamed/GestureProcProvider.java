/*
 * Lets a holder expose the EvViewController that processes its gestures.
 */
package unnamed;

public interface GestureProcProvider {

    EvViewController getGestureProc();
}
