/*
 * Sets up a FragmentBuilder to use the PopStackAndReplace stack mode and to place the fragment in
 * the login content frame container.
 */
package com.torlanix.module.login.fragments

import app.login3.LoginResourceIds
import app.navigation.FragmentBuilder

object FragmentConfigLambda : (FragmentBuilder) -> Unit {

    override fun invoke(fragment: FragmentBuilder) {
        fragment.stackMode = FragmentBuilder.FragmentStackMode.PopStackAndReplace
        fragment.containerId = LoginResourceIds.id_login_conetnt_frame
    }
}
