package cn.cyrorel.fish.manager;

/**
 * Holds no fields or methods, so it cannot be used for any state or behaviour.
 */
public final class FishManager {
}
