/*
 * Declares the callbacks an editor host implements to hear from the engine: content updates,
 * cursor and selection moves, messages, text and flag changes, object point arrays, mode and focus
 * changes, error codes, progress and close.
 */
package com.privenex.office.evengine;

public interface EvEditorListener 
{
	public void notifyEditorUpdate();

    void onCursorMoved(int pos, int selectionStart, int selectionEnd);

    /**
     * hasSelection arrives as an int, not a boolean.
     */
    void onSelectionChanged(int selectionStart, int selectionEnd, int hasSelection, int someEnabledFlag);

    void onEditorMessage(int iActionID, int iType, int iOption, String szTitle, String szMessage, int iValue, int nEventID);

    void onEditorTextChanged(int field, String text);

    void onEditorFlagChanged(int flag, boolean value);

    public void onObjectPointsChanged(EV.EDITOR_OBJECT_POINTARRAY pointArray);
    
    public void onEditorClosed();
    
    public void onEditorModeChanged(int newMode);
    
    public void onEditorFocusGained();
    public void onEditorFocusLost();
    
    public void onEditorErrorCode(int iError);

    public void onEditorProgress(int iProgress);
    
}
