/*
 * Names the three kinds of save: normal, save-as and temporary. getAllSaveTypes returns a new
 * array of all three in ordinal order.
 */
package com.privenex.office;

public enum SaveType {

	SAVE,               //		0
	SAVE_AS,            //		1
	SAVE_TEMP;          //		2

    public static SaveType[] getAllSaveTypes() {
        return new SaveType[] {
                SAVE, SAVE_AS, SAVE_TEMP
        };
    }

}
