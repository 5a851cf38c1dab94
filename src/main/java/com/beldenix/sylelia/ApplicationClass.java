/*
 * The process's Application. onCreate builds the component before any activity is created, so
 * screens can read appComponent as soon as they start.
 */
package com.beldenix.sylelia;

import android.app.Application;

import com.google.firebase.perf.FirebasePerformance;

import di.AppComponent;

/**
 * Holds the one AppComponent every screen takes its parts from, and the performance service.
 */
public class ApplicationClass extends Application {
    public AppComponent appComponent;
    public FirebasePerformance service;

    @Override
    public void onCreate() {
        super.onCreate();
        service = FirebasePerformance.getInstance();
        appComponent = new AppComponent(this);
    }
}
