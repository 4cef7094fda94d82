/*
 * Supplies a parameterless callback whose body does nothing when invoked.
 */
package com.example.bethedonor.ui.main_screens

fun registrationPreviewAction(): () -> Unit = { ->

}
