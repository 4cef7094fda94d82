/*
 * Shows the signed-in user's profile with pull-to-refresh. From here the user can edit gender,
 * phone and location in a bottom sheet, toggle donor availability, log out or delete the account.
 * The view model's profileResponse is copied into a local profileData state, and the read-only
 * rows display that copy. The sheet's pickers write into the view model through small handler
 * objects, and one isFieldChanged flag is shared by those handlers and the save action. The view
 * model's busy flows select at most one progress indicator, drawn after everything else.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.bethedonor.R
import com.example.bethedonor.ui.components.AvailabilityCheckerField
import com.example.bethedonor.ui.components.ButtonComponent
import com.example.bethedonor.ui.components.ProgressIndicatorComponent
import com.example.bethedonor.ui.components.SelectStateDistrictCityField
import com.example.bethedonor.ui.theme.bgDarkBlue
import com.example.bethedonor.utils.genderList
import com.example.bethedonor.utils.getCityList
import com.example.bethedonor.utils.getDistrictList
import com.example.bethedonor.utils.getPinCodeList
import com.example.bethedonor.utils.stateDataList
import com.example.bethedonor.viewmodels.ProfileViewModel
import com.example.bethedonor.viewmodels.SharedViewModel
import com.example.bethedonor.ui.components.PhoneNumberEditText

@Composable
fun ProfileScreen(
    innerPadding: PaddingValues,
    profileViewModel: ProfileViewModel,
    sharedViewModel: SharedViewModel,
    onLogout: () -> Unit,
    onEditEmail: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Reading each collected flow's value here makes this composable recompose whenever the
    // response, fetching, updating or deleting flows emit.
    val profileResponse = profileViewModel.profileResponse.collectAsState().value
    // This is kept as a State rather than a plain value. It is passed to the pull-to-refresh sync
    // and read again when choosing which indicator to show.
    val isRefreshing = profileViewModel.isRefreshing.collectAsState()
    val isFetching = profileViewModel.isProfileFetching.collectAsState().value
    val isUpdating = profileViewModel.isUpdatingProfile.collectAsState().value
    val isDeleting = profileViewModel.isDeletingAccount.collectAsState().value
    // Keyed on profileResponse, so each new response replaces this state, and any local change to
    // it, with the new user. A null or failed response gives null, and the rows then show empty
    // text.
    val profileData = remember(profileResponse) { mutableStateOf(profileResponse?.getOrNull()?.user) }
    // Starts false each time the screen enters composition. The gender and location handlers and
    // the save action all receive this same flag.
    val isFieldChanged = remember { mutableStateOf(false) }
    val showBottomSheetForEditProfile = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val pullToRefreshState = rememberPullToRefreshState()
    // Holds the phone country code chosen in the sheet. The same state object is handed to both
    // the code handler and the phone number handler.
    val code = remember { mutableStateOf("") }

    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition. A null response or a failure triggers a
        // fetch, while a success already held by the view model is reused without a new request.
        if (profileResponse?.isSuccess != true) networkCall(profileViewmodel = profileViewModel)
    }
    // Restarts each time isRefreshing changes and runs the sync object with this effect's
    // coroutine scope.
    LaunchedEffect(isRefreshing.value) { PullToRefreshStateSync(pullToRefreshState, isRefreshing)(this) }
    if (pullToRefreshState.isRefreshing) {
        // This effect exists only while the pull state reports refreshing. When that ends, the
        // branch leaves composition and the effect is cancelled, so the next pull starts it
        // afresh.
        LaunchedEffect(true) { refreshProfileEffect(profileViewModel) }
    }

    // nestedScroll lets the scrolling column inside drive the pull gesture, and TopCenter places
    // the refresh container at the top.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .nestedScroll(pullToRefreshState.nestedScrollConnection),
        contentAlignment = Alignment.TopCenter
    ) {
        val user = profileData.value
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Canvas(modifier = Modifier.size(100.dp), onDraw = ProfileAvatarRingDrawer)
            Text(text = user?.name ?: "", color = Color.White, style = MaterialTheme.typography.headlineSmall)
            // Only the email row gets a click action, so it alone responds to taps and shows the
            // edit icon.
            ProfileField(stringResource(R.string.label_emailId), user?.email, EmailEditNavigateAction(onEditEmail))
            ProfileField("Phone", user?.phoneNumber)
            ProfileField(stringResource(R.string.label_blood_group), user?.bloodGroup)
            ProfileField(stringResource(R.string.label_gender), user?.gender)
            // listOfNotNull drops only null parts before joining. For example, city null, district
            // D, state S and pin null gives "D, S", and all four null gives empty text.
            ProfileField("Place", listOfNotNull(user?.city, user?.district, user?.state, user?.pin).joinToString(", "))
            // The switch reflects checkedAvailabilityStatus from the update form state, not the
            // fetched user.
            AvailabilityCheckerField(
                profileViewModel.updateProfileUiState.value.checkedAvailabilityStatus,
                AvailabilityChangeHandler(profileViewModel)
            )
            ButtonComponent("Edit Profile", ShowEditProfileSheetAction(showBottomSheetForEditProfile))
            ButtonComponent("Log out", LogOutAction(coroutineScope, profileViewModel, context, onLogout))
            // The click itself is a no-op. The deletion is given as onConfirmAction, together with
            // the dialog title and message.
            ButtonComponent(
                buttonText = "Delete Account",
                onButtonClick = ButtonElementNoOpAction,
                showDialog = true,
                dialogTitle = "Delete account",
                dialogMessage = "Your account and your blood requests will be deleted.",
                onConfirmAction = DeleteAccountAction(profileViewModel, context, coroutineScope, onLogout)
            )
        }
        // Declared after the column, so it is drawn over the content.
        PullToRefreshContainer(state = pullToRefreshState)
    }

    // The sheet is composed only while this flag is true, and dismissing it clears the flag. Its
    // content, including the sync effect below, therefore starts over each time it opens.
    if (showBottomSheetForEditProfile.value) {
        ModalBottomSheet(
            onDismissRequest = { showBottomSheetForEditProfile.value = false },
            sheetState = sheetState,
            containerColor = bgDarkBlue
        ) {
            // Runs once each time the sheet opens, with profileData and the shared changed flag.
            LaunchedEffect(Unit) { syncProfileFields(profileViewModel, profileData, isFieldChanged) }
            Column(
                modifier = Modifier
                    .padding(20.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The pickers cascade. Districts depend on the state, pin codes on the state and
                // district, and cities on all three. Each list is rebuilt on every recomposition
                // from the view model's current selections.
                val state = profileViewModel.selectedState.value
                val district = profileViewModel.selectedDistrict.value
                val pinCode = profileViewModel.selectedPinCode.value
                // The gender choice reuses the location dropdown component, with genderList as its
                // options.
                SelectStateDistrictCityField(
                    stringResource(R.string.label_gender), genderList,
                    profileViewModel.updateProfileUiState.value.gender,
                    GenderChangeHandler(isFieldChanged, profileViewModel), Modifier.fillMaxWidth()
                )
                PhoneNumberEditText(
                    onFieldValueChanged = PhoneNumberChangeHandler(profileViewModel, code),
                    code = CodeChangeHandler(code),
                    modifier = Modifier.fillMaxWidth()
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    SelectStateDistrictCityField(
                        stringResource(R.string.label_state), stateDataList, state,
                        StateChangeHandler(isFieldChanged, profileViewModel), Modifier.weight(1f)
                    )
                    SelectStateDistrictCityField(
                        stringResource(R.string.label_district), getDistrictList(state), district,
                        DistrictChangeHandler(isFieldChanged, profileViewModel), Modifier.weight(1f)
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    SelectStateDistrictCityField(
                        stringResource(R.string.label_pin), getPinCodeList(state, district), pinCode,
                        PinCodeChangeHandler(isFieldChanged, profileViewModel), Modifier.weight(1f)
                    )
                    SelectStateDistrictCityField(
                        stringResource(R.string.label_city), getCityList(state, district, pinCode),
                        profileViewModel.selectedCity.value,
                        CityChangeHandler(isFieldChanged, profileViewModel), Modifier.weight(1f)
                    )
                }
                // Disabled while an update is in flight. The save action gets the changed flag,
                // the sheet state and the visibility flag, so it has what it needs to close the
                // sheet.
                ButtonComponent(
                    "Save",
                    SaveProfileAction(isFieldChanged, profileViewModel, context, coroutineScope, sheetState, showBottomSheetForEditProfile),
                    isEnable = !isUpdating
                )
            }
        }
    }

    when {
        // The order sets priority: an update hides the delete and loading indicators. The loading
        // indicator is also skipped during a pull-to-refresh, so a refresh shows only the refresh
        // container.
        isUpdating -> ProgressIndicatorComponent(stringResource(R.string.updating_profile_indicator))
        isDeleting -> ProgressIndicatorComponent(stringResource(R.string.delete_account_indicator))
        isFetching && !isRefreshing.value -> ProgressIndicatorComponent(stringResource(R.string.loading_indicator))
    }
}

/**
 * A label above a value. When onClick is null the row ignores taps and no edit icon is drawn, and
 * a null value shows as empty text.
 */
@Composable
private fun ProfileField(label: String, value: String?, onClick: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = onClick != null) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = label, color = Color.Gray, style = MaterialTheme.typography.labelMedium)
            Text(text = value ?: "", color = Color.White)
        }
        if (onClick != null)
            Icon(Icons.Filled.Edit, contentDescription = stringResource(R.string.change_email_address), tint = Color.Gray)
    }
}

// Loads the user's profile
fun networkCall(profileViewmodel: ProfileViewModel) {
    profileViewmodel.fetchProfile()
}
