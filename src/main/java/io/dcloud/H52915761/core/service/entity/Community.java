/*
 * Pairs a project id with its project name.
 */
package io.dcloud.H52915761.core.service.entity;

public class Community {
    public String projectId;
    public String projectName;
}
