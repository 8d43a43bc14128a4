/*
 * Result callback with separate success and failure methods, each given a string.
 */
package com.galnevan.staff.interfaces;

public interface IResultService {
    void OnSuccess(String result);
    void OnFail(String result);
}
