/*
 * Holds one package-private image URI string and has no behavior.
 */
package com.evrelin.homebox.album.model;

/**
 * 家族成员
 */
public class Kinsfolk {
    String imgUri;

}
