/*
 * Callback reporting the position of a clicked category row.
 */
package com.galnevan.staff.view.custom.shoppingtype.Interface;

public interface ITypeListener{
    void setITypeItemListener(int position);
}
