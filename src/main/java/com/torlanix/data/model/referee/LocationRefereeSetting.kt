package com.torlanix.data.model.referee

import com.google.gson.annotations.SerializedName

/**
 * The web API's app referee profile (getAppRefereeProfile): ReturnCode ("API0001" on success) and
 * the shop's referee settings in Data: whether binding a referee needs a signed-in member, whether
 * the employee column shows, and the referee employee's profile (name, code, scan-code URL).
 */
class LocationRefereeSetting(
    @SerializedName("ReturnCode") val returnCode: ReturnCode?,
    @SerializedName("Data") val data: Data?,
) {
    enum class ReturnCode { API0001 }

    class Data(
        @SerializedName("IsRequireLogin") val isRequireLogin: Boolean,
        @SerializedName("IsEmployeeColumnVisible") val isEmployeeColumnVisible: Boolean,
        @SerializedName("EmployeeProfile") val employeeProfile: EmployeeProfile?,
    )

    class EmployeeProfile(
        @SerializedName("Name") val name: String?,
        @SerializedName("Code") val code: String?,
        @SerializedName("ScanCodeUrl") val scanCodeUrl: String?,
    )
}
