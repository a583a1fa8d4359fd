/*
 * Pairs an Android Resources object with a package name, both fixed once constructed.
 */
package cn.cyrorel.fish.weather.plugin

import android.content.res.Resources

class ResourceWrapper (
    val resources: Resources,
    val packageName: String
)
