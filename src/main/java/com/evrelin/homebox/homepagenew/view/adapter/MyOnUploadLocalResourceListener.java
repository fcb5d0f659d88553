package com.evrelin.homebox.homepagenew.view.adapter;

/**
 * Declares a class with no fields, methods or constructors of its own.
 */
public class MyOnUploadLocalResourceListener {
}
