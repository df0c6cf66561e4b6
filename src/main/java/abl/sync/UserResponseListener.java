package abl.sync;

/** The Dispatcher through which a command asks the user and waits for the answer, under the name the components hand it out by. */
public interface UserResponseListener extends Dispatcher {
}
