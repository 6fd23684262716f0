/*
 * Wraps the list of projects, each a Community with id and name.
 */
package io.dcloud.H52915761.core.service.entity;

import java.util.List;

public class CommunityRoot {
    public List<Community> projectList;
}
