package com.example.bethedonor.ui.utils.validationRules

// status true means valid; errorComment says what is wrong when it is not
data class ValidationResult(
    val status: Boolean = false,
    val errorComment: String = ""
)
