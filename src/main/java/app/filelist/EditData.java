/*
 * Holds a row's edit options. Two final display flags alone decide equals, hashCode and toString.
 * checkedSingle and checkedList are mutable selection state left out of all three, so two
 * instances with different check state still compare equal.
 */
package app.filelist;

public final class EditData {

    public final boolean displaySingleEditMenu;
    public final boolean displaySingleEditMenuList;

    public boolean checkedSingle;
    public boolean checkedList;

    public EditData(
            final boolean displaySingleEditMenu,
            final boolean displaySingleEditMenuList) {

        this.displaySingleEditMenu = displaySingleEditMenu;
        this.displaySingleEditMenuList = displaySingleEditMenuList;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) return true;
        if (!(obj instanceof EditData)) return false;
        EditData that = (EditData) obj;
        if (this.displaySingleEditMenu != that.displaySingleEditMenu) return false;
        return displaySingleEditMenuList == that.displaySingleEditMenuList;
    }

    @Override
    public int hashCode() {

        int result = Boolean.hashCode(this.displaySingleEditMenu);
        // Example: with both flags true, Boolean.hashCode gives 1231 each, so the result is 31 *
        // 1231 + 1231 = 39392.
        return 31 * result + Boolean.hashCode(this.displaySingleEditMenuList);
    }

    public String toString() {

        return "EditData(displaySingleEditMenu=" + this.displaySingleEditMenu + ", displaySingleEditMenuList=" + this.displaySingleEditMenuList + ')';
    }
}
