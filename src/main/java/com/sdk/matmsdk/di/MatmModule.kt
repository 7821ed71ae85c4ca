package com.sdk.matmsdk.di

import com.sdk.matmsdk.MatmViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module of the mATM SDK, loaded by MyAppplication at start.
 * The mATM part adds its view model (MatmViewModel) here.
 */
object MatmModule {
    val matmModule = module {
        viewModel { MatmViewModel() }
    }
}
