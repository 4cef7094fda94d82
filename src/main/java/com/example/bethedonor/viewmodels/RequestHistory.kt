package com.example.bethedonor.viewmodels

import com.example.bethedonor.data.dataModels.BloodRequest

// An entry of my requests: the request itself (its donors are the ids of those who accepted it)
typealias RequestHistory = BloodRequest
