package com.evrelin.homebox.album.model;

/**
 * Has no fields or methods, so instances carry no data.
 */
public class FamilyInfo {
}
