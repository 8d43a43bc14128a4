/*
 * An empty Serializable type with no fields or methods.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;

public class ScoreCoinEntity implements Serializable {
}
