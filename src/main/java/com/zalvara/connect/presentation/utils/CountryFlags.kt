package com.zalvara.connect.presentation.utils

import androidx.annotation.DrawableRes
import com.zalvara.connect.apac.R

/**
 * The flag drawn for a country code (ISO alpha-2, any case). No flag artwork ships with the app
 * here, so every country shows the same round placeholder.
 */
@DrawableRes
fun getCountryFlagByCode(code: String): Int = R.drawable.ic_country_flag
