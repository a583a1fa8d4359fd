/*
 * Empty final class with no members, declared in this package.
 */
package cn.cyrorel.fish.ui.main;

public final class MainPlaceholder {
}
