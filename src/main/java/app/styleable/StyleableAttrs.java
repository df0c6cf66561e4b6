/*
 * Five public int array constants sit in an abstract class with no other members, so callers only
 * reach them statically by field name.
 */
package app.styleable;

public abstract class StyleableAttrs {
    public static final int[] ATTRS_A = {16842960, 2130968993, 2130969050, 2130969061, 2130969302, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969679};
    public static final int[] ATTRS_B = {16842755, 16843245, 2130968637, 2130969588};
    public static final int[] ATTRS_C = {16844014, 2130968578, 2130969512, 2130970036};
    public static final int[] ATTRS_D = {2130969778};
    public static final int[] ATTRS_E = {16842753, 16842960, 2130969690};
}
