/*
 * Declares a view contract with no members, so implementers take on no methods.
 */
package com.evrelin.homebox.contact.view.viewcallback;

public interface IContactView {

}
