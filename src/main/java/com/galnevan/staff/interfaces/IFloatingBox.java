/*
 * One no-argument callback that an implementer receives for floating box events.
 */
package com.galnevan.staff.interfaces;

public interface IFloatingBox {
    void setFloatingBoxListener();
}
