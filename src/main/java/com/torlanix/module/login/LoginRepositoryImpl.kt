package com.torlanix.module.login

import android.content.SharedPreferences
import app.login2.LoginPreferences
import com.torlanix.retrofit.apiservice.LoginApiService
import repository.LoginRepository

/** The login screen's data: the login API, the stored login account and its preference file. */
class LoginRepositoryImpl(
    val loginApi: LoginApiService,
    val accountDataSource: LoginPreferences,
    val accountStorage: SharedPreferences,
) : LoginRepository
