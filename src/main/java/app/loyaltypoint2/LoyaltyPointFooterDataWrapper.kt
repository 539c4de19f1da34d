/*
 * Loyalty point figures and texts: conversion ratios, point totals, the maximum discount,
 * descriptions and initial editable amounts. The dialog reads several of them.
 */
package app.loyaltypoint2

import java.math.BigDecimal

data class LoyaltyPointFooterDataWrapper(
    val displayType: DisplayType,
    val convertRatioPoint: BigDecimal,
    val convertRatioDollar: BigDecimal,
    val isUsing: Boolean,
    val maxDiscountPrice: BigDecimal,
    val totalPoints: BigDecimal,
    val usedPoints: BigDecimal,
    val promptDescription: String,
    val ruleDescription: String,
    val customDescription: String,
    val editableDiscountPrice: BigDecimal,
    val editablePointsToBeUsed: BigDecimal,
)
