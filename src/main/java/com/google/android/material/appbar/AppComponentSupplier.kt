package com.google.android.material.appbar

import android.app.Application
import com.zalvara.connect.apac.DaggerBeinApplication_HiltComponents_SingletonC
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * The application's component supplier (an app class under a library package name): kind 12
 * builds the singleton component around the application context.
 */
class AppComponentSupplier(val application: Application, val kind: Int) : ComponentSupplier {
    override fun get(): Any = when (kind) {
        12 -> DaggerBeinApplication_HiltComponents_SingletonC.builder()
            .applicationContextModule(ApplicationContextModule(application))
            .build()
        else -> throw AssertionError(kind)
    }
}
