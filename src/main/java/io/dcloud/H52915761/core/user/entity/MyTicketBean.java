package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;

/**
 * One ticket of the user.
 */
public class MyTicketBean implements Serializable {
}
