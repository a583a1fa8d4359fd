/*
 * Ids 0 and 1 that the mapper turns back into variable names.
 */
package cn.cyrorel.fish;

public class BindingVariables {
    public static final int ALL_VARIABLE = 0;
    public static final int HEADER_VARIABLE = 1;
}
