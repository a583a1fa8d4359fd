package cn.cyrorel.fish.ui.main

import androidx.lifecycle.ViewModelProvider

import cn.cyrorel.fish.FishApplication

/**
 * Implemented by the screens hosted in MainActivity. mainVm() is the activity's one MainVm, so every
 * screen shares the same user, location and weather state.
 */
interface MainActivityAware {
    fun mainActivity(): MainActivity

    /**
     * ViewModelProvider keyed on the activity returns the same MainVm on every call and across
     * configuration changes.
     */
    fun mainVm(): MainVm = ViewModelProvider(mainActivity())[MainVm::class.java]

    /**
     * Throws ClassCastException if the manifest's application class is not FishApplication.
     */
    fun application(): FishApplication = mainActivity().application as FishApplication
}
