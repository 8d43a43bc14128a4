/*
 * Callback for category selection and a position-plus-total detail result.
 */
package com.galnevan.staff.view.custom.shoppingtype.Interface;

public interface IShoppingTypeListener{
    void setTypeItemListener(int position);

    void setTypeDetailResultListener(int position, int totalPoint);
}
