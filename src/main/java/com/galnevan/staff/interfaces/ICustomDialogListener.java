/*
 * Two no-argument callbacks for a custom dialog's action and its close.
 */
package com.galnevan.staff.interfaces;

public interface ICustomDialogListener {
    void CustomDialogListener();
    void CustomDialogCloseListener();
}
