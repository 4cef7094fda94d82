package com.example.bethedonor.utils

// A small set of Indian places: state -> district -> pin code -> cities
private val locations: Map<String, Map<String, Map<String, List<String>>>> = mapOf(
    "Karnataka" to mapOf(
        "Bengaluru Urban" to mapOf(
            "560001" to listOf("Bengaluru", "Shivajinagar"),
            "560100" to listOf("Electronic City")
        ),
        "Mysuru" to mapOf("570001" to listOf("Mysuru"))
    ),
    "Maharashtra" to mapOf(
        "Mumbai" to mapOf(
            "400001" to listOf("Mumbai"),
            "400050" to listOf("Bandra")
        ),
        "Pune" to mapOf("411001" to listOf("Pune", "Camp"))
    ),
    "Tamil Nadu" to mapOf(
        "Chennai" to mapOf("600001" to listOf("Chennai")),
        "Coimbatore" to mapOf("641001" to listOf("Coimbatore"))
    ),
    "West Bengal" to mapOf(
        "Kolkata" to mapOf("700001" to listOf("Kolkata")),
        "Howrah" to mapOf("711101" to listOf("Howrah"))
    )
)

// a field, as getStateDataList() takes the getter's JVM name
@JvmField
val stateDataList: List<String> = locations.keys.toList()

fun getStateDataList(): List<String> = stateDataList

fun getDistrictList(state: String): List<String> = locations[state]?.keys?.toList() ?: emptyList()

fun getPinCodeList(state: String, district: String): List<String> =
    locations[state]?.get(district)?.keys?.toList() ?: emptyList()

fun getCityList(state: String, district: String, pinCode: String): List<String> =
    locations[state]?.get(district)?.get(pinCode) ?: emptyList()

// The place [state, district, pin code, city] after the part at `level` (0..3) is set to `value`:
// the parts below it are kept only while they still fit the ones above
fun choosePlace(place: List<String>, level: Int, value: String): List<String> {
    val p = place.toMutableList().also { it[level] = value }
    for (i in level + 1..3) {
        val options = when (i) {
            1 -> getDistrictList(p[0])
            2 -> getPinCodeList(p[0], p[1])
            else -> getCityList(p[0], p[1], p[2])
        }
        if (p[i] !in options) p[i] = ""
    }
    return p
}

val bloodGroupList: List<String> = listOf("A+", "A-", "B+", "B-", "AB+", "AB-", "O+", "O-")

val genderList: List<String> = listOf("Male", "Female", "Other")
