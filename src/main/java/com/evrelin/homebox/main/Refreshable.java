/*
 * Lets a host ask a page to reload its content through doRefresh.
 */
package com.evrelin.homebox.main;

/**
 * A page that can be refreshed by its host, for example when the user taps the tab of the page
 * already shown.
 */
public interface Refreshable {
    void doRefresh();
}
