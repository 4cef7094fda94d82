package com.example.bethedonor.viewmodels

import androidx.lifecycle.ViewModel

// Handed to the screens beside their own view model; none of them reads anything from it yet
class SharedViewModel : ViewModel()
