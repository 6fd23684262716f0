/*
 * Declares a class with no fields or methods.
 */
package io.dcloud.H52915761.core.service.entity;

public class PropertyHouse {
}
