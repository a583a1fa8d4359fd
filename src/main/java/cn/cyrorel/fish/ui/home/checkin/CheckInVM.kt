/*
 * A ViewModel that builds a check-in repository on the app database's DAO and loads a check-in
 * record in viewModelScope. The constructor loads the record for user id 0, and loadData loads it
 * for a given user.
 */
package cn.cyrorel.fish.ui.home.checkin

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.cyrorel.fish.db.FishDatabase
import cn.cyrorel.fish.db.entity.CheckIn
import cn.cyrorel.fish.db.repository.CheckInRepository

import kotlinx.coroutines.launch

class CheckInVM(application: Application) : AndroidViewModel(application) {

    private val checkInRepository: CheckInRepository
    /**
     * Stays null until the first load coroutine finishes, and each load assigns a new
     * MutableLiveData object instead of setting a value on the existing one.
     */
    private var checkIn : MutableLiveData<CheckIn>? = null

    init {
        checkInRepository = CheckInRepository(
            FishDatabase.getDatabase(application).checkInDao()
        )

        viewModelScope.launch {
            checkIn = MutableLiveData(checkInRepository.getByUserId(0))
        }
    }

    fun loadData(userId: Long) {
        viewModelScope.launch {
            checkIn = MutableLiveData(checkInRepository.getByUserId(userId))
        }
    }
}
