package com.weldara.countrypicker.models

//Data Class for Storing details of almost each country.
data class CountryDetails(
    var countryCode: String,
    val countryPhoneNumberCode: String,
    val countryName: String,
    val countryFlag: Int
)
