/*
 * Holds a user's profile and copies it into the database User entity.
 */
package cn.cyrorel.fish.remote.fish

import cn.cyrorel.fish.db.entity.User

data class UserInfo(
    var id      :Long,
    var name    :String,
    var nick    :String,
    var avatar  :String,
    var wx      :String?,
    var phone   :String?,
    var coins   :Int=0,
    var praised :Int=0,
    var publish :Int=0,
    var aboutMe :String
) {
    /**
     * Fields are passed by position, so User's constructor parameter order must match this list.
     */
    fun toUser()= User(id,name,nick,avatar,wx,phone,coins,praised,publish,aboutMe)
}
