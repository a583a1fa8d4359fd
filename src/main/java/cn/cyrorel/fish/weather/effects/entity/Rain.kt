/*
 * Holds a mutable point plus speed, type and degree integers; x and y are private and reached only
 * through explicit getter and setter methods.
 */
package cn.cyrorel.fish.weather.effects.entity

class Rain(private var x: Float, private var y: Float, var speed: Int, var type: Int = 0, var degree: Int = 0) {
    fun getX(): Float {
        return x
    }

    fun setX(x: Float) {
        this.x = x
    }

    fun getY(): Float {
        return y
    }

    fun setY(y: Float) {
        this.y = y
    }

}
