package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * The schema's NotificationInput: the device's notification settings sent by
 * Android_switchNotifySettingsMutation before a back-in-stock subscription; email is the address
 * the alert mails go to (the one Android_notifySettingsQuery gives back as emailNotification.email).
 */
data class NotificationInput(
    val email: String?,
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeString("email", this@NotificationInput.email)
    }
}
