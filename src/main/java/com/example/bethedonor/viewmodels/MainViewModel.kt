package com.example.bethedonor.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.example.bethedonor.data.preferences.PreferencesManager

// Holds the view models of the logged-in screens; they read the stored token when they call the backend
class MainViewModel(application: Application) : AndroidViewModel(application) {
    private val preferencesManager = PreferencesManager(application)

    val homeViewModel = HomeViewModel()
    val sharedViewModel = SharedViewModel()
    lateinit var allRequestViewModel: AllRequestViewModel
        private set
    lateinit var createRequestViewModel: CreateRequestViewModel
        private set
    lateinit var historyViewModel: HistoryViewModel
        private set
    lateinit var profileViewModel: ProfileViewModel
        private set
    lateinit var editEmailViewModel: EditEmailViewModel
        private set

    init {
        newSession()
    }

    // Fresh view models, so that after a log out nothing of the previous user is shown
    private fun newSession() {
        allRequestViewModel = AllRequestViewModel(preferencesManager)
        // a new request shows in History at once
        createRequestViewModel = CreateRequestViewModel(preferencesManager) { historyViewModel.fetchRequestHistory() }
        historyViewModel = HistoryViewModel(preferencesManager)
        profileViewModel = ProfileViewModel(preferencesManager, ::newSession)
        // a changed address shows on Profile at once
        editEmailViewModel = EditEmailViewModel(preferencesManager) { profileViewModel.fetchProfile() }
    }
}
