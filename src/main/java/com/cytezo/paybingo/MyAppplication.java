/*
 * Application entry point that stops any running Koin container and starts a fresh one with the
 * MATM SDK module, before any activity is created.
 */
package com.cytezo.paybingo;

import android.app.Application;

import com.sdk.matmsdk.di.MatmModule;

import org.koin.android.java.KoinAndroidApplication;
import org.koin.core.context.DefaultContextExtKt;

public class MyAppplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DefaultContextExtKt.stopKoin();
        DefaultContextExtKt.startKoin(KoinAndroidApplication.create(MyAppplication.this).modules(MatmModule.INSTANCE.getMatmModule()));
    }
}
