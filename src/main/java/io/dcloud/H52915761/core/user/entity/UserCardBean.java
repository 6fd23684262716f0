package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;

/**
 * A member card of the user.
 */
public class UserCardBean implements Serializable {
}
