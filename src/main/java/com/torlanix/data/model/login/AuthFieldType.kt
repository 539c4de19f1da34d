package com.torlanix.data.model.login

/**
 * The identity fields the reset-password check can ask for (ResetPasswordMultiFactorAuthPopup shows
 * one group per visible field); the constant's name is the key sent back (MultiFactorAuthField).
 */
enum class AuthFieldType {
    Birthday,
    Email,
    IdNumber,
}
