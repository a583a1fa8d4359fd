/*
 * Declares an empty final class with no fields or methods.
 */
package cn.cyrorel.fish.manager;

public final class FishManager {
}
