package com.torlanix.module.login.password

/** What the password page's presenter asks of its page. */
interface LoginPasswordView {
    fun showLoading()
    fun hideLoading()
    fun showEmptyPasswordError()
    fun showLoginError(message: String)
}
