/*
 * Callback contract with one handler that takes a message type, integer parameters, a page number
 * and an event object, and returns an int.
 */
package unnamed;

public interface ActivityMessageListener {

    int onActivityMsgProc(int type, int wParam, int lParam, int aLParam, int pageNum, Object eventObj);
}
