package com.example.bethedonor.ui.main_screens

// Preview-only: no-op action.
private object PreviewNoOpAction : () -> Unit {
    /**
     * An object is a singleton, so every use shares one instance.
     */
    override fun invoke() {}
}
