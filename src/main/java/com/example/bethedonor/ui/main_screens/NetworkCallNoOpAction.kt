package com.example.bethedonor.ui.main_screens

// No-op action used by networkCall.
private object NetworkCallNoOpAction : () -> Unit {
    /**
     * An object is a singleton, so every use shares one instance.
     */
    override fun invoke() {}
}
