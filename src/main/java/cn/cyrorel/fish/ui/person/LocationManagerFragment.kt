/*
 * Shows a dialog for choosing which location the app uses: the location in use, the current
 * location, and a list of saved favourites that can be added to, deleted from or picked. The
 * favourites live in LocationManagerVm.favLocations, where the load on open, the add and the
 * delete all write, and one observer pushes each new list into the adapter. The in-use and current
 * locations come from mainVm(), and a picked favourite is written back there before the dialog
 * closes.
 */
package cn.cyrorel.fish.ui.person

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cyrorel.fish.databinding.PersonLocationManagerFragmentBinding
import cn.cyrorel.fish.db.FishDatabase
import cn.cyrorel.fish.db.entity.UserLocation
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationManagerFragment : DialogFragment(), MainActivityAware {
    private lateinit var vm: LocationManagerVm
    private lateinit var binding: PersonLocationManagerFragmentBinding
    private lateinit var favList: RecyclerView

    /**
     * The cast is unchecked, so the fragment must be hosted by MainActivity or this throws
     * ClassCastException.
     */
    override fun mainActivity(): MainActivity {
        return requireActivity() as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vm = ViewModelProvider(this)[LocationManagerVm::class.java]
        binding = PersonLocationManagerFragmentBinding.inflate(inflater, container, false)
        binding.currentAddFav.setOnClickListener {
            addCurrToFav()
        }
        val usingLocation = mainVm().usingLocation()
        // The in-use fields follow every value this LiveData delivers while the fragment is
        // active, including one set by the block below.
        usingLocation.observe(this) {
            binding.usingStreet.text = it.details()
            binding.usingZone.text = it.region()
        }
        (mainVm().currentLocation().value)?.let {
            binding.currentStreet.text = it.details()
            binding.currentZone.text = it.region()
            // With no location in use yet, the current location is adopted; a value already set is
            // left alone.
            if (!(mainVm().usingLocation().isInitialized)) {
                mainVm().updateUsingLocation(it)
            }
        }
        binding.personToolbar.setNavigationOnClickListener {
            dismiss()
        }
        favList = binding.locationManagerFavList
        favList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The first lambda receives a favourite's id for deletion, the second the favourite that
        // was picked.
        favList.adapter = LocationFavsAdapter(emptyList(), {
            delFav(it)
        }, {
            // A pick equal to the one already in use is not written again; the dialog closes
            // either way.
            if (it != mainVm().usingLocation().value) {
                mainVm().updateUsingLocation(it)
            }
            dismiss()
        })
        // Each new list replaces the adapter's whole list, and every row is redrawn.
        vm.favLocations.observe(this) {
            val adapter = favList.adapter as LocationFavsAdapter
            adapter.favs = it
            adapter.notifyDataSetChanged()
        }
        lifecycleScope.launch(Dispatchers.Default) {
            // Runs off the main thread and ends with the dialog; the result goes back through
            // postValue.
            vm.updateFavLocations(FishDatabase.getDatabase(context ?: return@launch).locationDao().list())
        }
        return binding.root
    }

    private fun addCurrToFav() {
        val curr = mainVm().currentLocation().value
        if (curr != null) {
            lifecycleScope.launch {
                // insert returns the new row's id, and the row is read back by it so the list
                // entry carries the stored id that delFav later matches.
                val id = FishDatabase.getDatabase(requireContext()).locationDao().insert(curr)
                vm.addFavLocation(FishDatabase.getDatabase(requireContext()).locationDao().get(id))
            }
        }
    }

    private fun delFav(id: Long) {
        // The entry leaves the list at once, before the database delete runs; every entry with
        // that id is dropped.
        val old = vm.favLocations.value
        vm.favLocations.postValue(old?.filter { it.id != id })
        // The context is taken now, so the delete still runs if the dialog closes first.
        val context = requireContext().applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            FishDatabase.getDatabase(context).locationDao().delete(id)
        }
    }


    fun interface OnSelectItemListener {
        fun onSelect(location: UserLocation)
    }

    fun interface OnDelItemListener {
        fun onDelClick(id: Long)
    }
}
