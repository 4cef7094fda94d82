/*
 * Defines one event type per form field, each carrying that field's new value.
 * CreateRequestViewModel.onEvent matches on the subclass to pick the field it stores and
 * revalidates. It leaves its state unchanged for types its form has no field for.
 */
package com.example.bethedonor.ui.utils.uievent

// A change in one form field; shared by registration, login, forgot password, profile update and new request
sealed class RegistrationUIEvent {
    data class NameValueChangeEvent(val name: String) : RegistrationUIEvent()
    data class EmailValueChangeEvent(val emailId: String) : RegistrationUIEvent()
    data class PhoneNoChangeEvent(val phoneNo: String) : RegistrationUIEvent()
    /**
     * Carries a date string; CreateRequestViewModel stores it as the request deadline.
     */
    data class DateValueChangeEvent(val date: String) : RegistrationUIEvent()
    data class GenderValueChangeEvent(val gender: String) : RegistrationUIEvent()
    data class BloodGroupValueChangeEvent(val bloodGroup: String) : RegistrationUIEvent()
    data class StateValueChangeEvent(val state: String) : RegistrationUIEvent()
    data class DistrictValueChangeEvent(val district: String) : RegistrationUIEvent()
    data class PinCodeValueChangeEvent(val pinCode: String) : RegistrationUIEvent()
    data class CityValueChangeEvent(val city: String) : RegistrationUIEvent()
    data class PasswordValueChangeEvent(val password: String) : RegistrationUIEvent()
    data class ConfirmPasswordValueChangeEvent(val confirmPassword: String) : RegistrationUIEvent()
    /**
     * The only event carrying a Boolean rather than a String.
     */
    data class AvailabilityCheckerValueChangeEvent(val available: Boolean) : RegistrationUIEvent()
    data class DonationCenterValueChangeEvent(val donationCenter: String) : RegistrationUIEvent()
    data class BloodUnitValueChangeEvent(val bloodUnit: String) : RegistrationUIEvent()
}
