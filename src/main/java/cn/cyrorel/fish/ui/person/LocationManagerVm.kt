/*
 * Holds the dialog's favourite locations in one LiveData and changes it only by postValue, so
 * callers on a background coroutine, such as the fragment's load on open, can use it as well as
 * the main thread.
 */
package cn.cyrorel.fish.ui.person

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.cyrorel.fish.db.entity.UserLocation

class LocationManagerVm: ViewModel() {
    val favLocations: MutableLiveData<List<UserLocation>> = MutableLiveData()

    fun addFavLocation(userLocation: UserLocation) {
        // Appends to the list already set, e.g. [A, B] plus C posts [A, B, C]; before any value it
        // posts [C] alone.
        when(favLocations.isInitialized) {
            true -> {
                favLocations.postValue(
                    favLocations.value!!.plus(userLocation)
                )
            }
            false -> favLocations.postValue(listOf(userLocation))
        }
    }

    fun addFavLocations(list: List<UserLocation>) {
        when(favLocations.isInitialized) {
            true -> {
                favLocations.postValue(
                    favLocations.value!!.plus(list)
                )
            }
            false -> favLocations.postValue(list)
        }
    }

    fun updateFavLocations(list: List<UserLocation>) {
        favLocations.postValue(list)
    }
}
