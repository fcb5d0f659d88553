package com.evrelin.homebox.homepagenew.model;

import androidx.lifecycle.ViewModel;

/**
 * Holds the home page's data that lives on the phone.
 */
public class LocalDataSourceViewModel extends ViewModel {

    /**
     * The set of local media the home page shows.
     */
    public static class LocalMediaSet {
    }
}
