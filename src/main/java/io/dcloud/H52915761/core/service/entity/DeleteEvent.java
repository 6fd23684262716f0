/*
 * Declares an empty class; instances carry no data, only their type.
 */
package io.dcloud.H52915761.core.service.entity;

public class DeleteEvent {
}
