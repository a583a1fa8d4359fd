/*
 * Holds the main screen's shared state as LiveData: the user, the device coordinate and location,
 * the location in use, two Boolean flags, and current, hourly and daily weather. Every update
 * method posts its value, so it can be called from any thread, but observers and the plain value
 * getters see the value only after the main thread applies it. The first current location also
 * becomes the location in use, unless one was already chosen through updateUsingLocation.
 */
package cn.cyrorel.fish.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.cyrorel.fish.Coordinate
import cn.cyrorel.fish.db.entity.User
import cn.cyrorel.fish.db.entity.UserLocation
import cn.cyrorel.fish.remote.thirdparty.Daily
import cn.cyrorel.fish.remote.thirdparty.Hourly
import cn.cyrorel.fish.remote.thirdparty.NowByIdData

import java.util.concurrent.atomic.AtomicBoolean

class MainVm : ViewModel() {

    val weatherNow = MutableLiveData<NowByIdData>()
    private val weatherHourly = MutableLiveData<List<Hourly>>()
    val weatherDaily = MutableLiveData<List<Daily>>()

    private val currentCoord = MutableLiveData<Coordinate>()

    private val currentUser = MutableLiveData<User>()

    private val currentLocation = MutableLiveData<UserLocation>()

    private val usingLocation = MutableLiveData<UserLocation>()
    private val usingLocationPosted = AtomicBoolean(false)

    val netAvailable = MutableLiveData<Boolean>()

    val qWeatherInitialized = MutableLiveData<Boolean>()

    /**
     * Exposed as read-only LiveData, so only this class's update methods change the value.
     */
    fun currentCoord() = currentCoord as LiveData<Coordinate>

    fun currentLocation() = currentLocation as LiveData<UserLocation>

    fun currentUser() = currentUser as LiveData<User>

    // Prefer the chosen location, then the current coordinate, else a fixed default position.
    fun findUsableCoord(): Coordinate {
        return usingLocation.value?.let {
            Coordinate(longitude = it.longitude, latitude = it.latitude)
        } ?: currentCoord.value ?: Coordinate(longitude = 116.66672, latitude = 40.135898)
    }

    fun updateCurrentCoord(coord: Coordinate) {
        currentCoord.postValue(coord)
    }

    fun updateCurrentLocation(current: UserLocation) {
        currentLocation.postValue(current)
        // isInitialized stays false until a posted value is applied, so the flag, not
        // isInitialized, marks a using location already posted, by this call or by the user's choice.
        if (usingLocationPosted.compareAndSet(false, true))
            usingLocation.postValue(current)
    }

    /**
     * A null user is posted as it is, which clears the value that observers receive.
     */
    fun updateUser(user: User?) {
        currentUser.postValue(user)
    }

    fun updateUsingLocation(using: UserLocation) {
        // Set before posting, so a current location that arrives in the meantime can no longer
        // replace this choice.
        usingLocationPosted.set(true)
        usingLocation.postValue(using)
    }

    fun updateWeatherDaily(new: List<Daily>) {
        weatherDaily.postValue(new)
    }

    fun updateWeatherHourly(new: List<Hourly>) {
        weatherHourly.postValue(new)
    }

    fun updateWeatherNow(new: NowByIdData) {
        weatherNow.postValue(new)
    }

    fun usingLocation() = usingLocation as LiveData<UserLocation>

    /**
     * Returns the last value applied on the main thread, which can lag behind a value just posted.
     * Hourly weather can be read only this way, because it has no LiveData accessor.
     */
    fun weatherDaily(): List<Daily>? = weatherDaily.value

    fun weatherHourly(): List<Hourly>? = weatherHourly.value

    fun weatherNow(): NowByIdData? = weatherNow.value

}
