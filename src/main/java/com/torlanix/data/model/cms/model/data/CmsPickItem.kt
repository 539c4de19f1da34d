package com.torlanix.data.model.cms.model.data

/** An option of a form's pick field (com.torlanix.cms.views.CmsPickerView): its id and the name shown. */
class CmsPickItem(
    val id: String,
    val name: String,
)
