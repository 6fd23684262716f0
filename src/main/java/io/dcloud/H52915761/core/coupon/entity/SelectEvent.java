/*
 * Carries a template id and an id; the constructor takes templateId first.
 */
package io.dcloud.H52915761.core.coupon.entity;

public class SelectEvent {
    public String id;
    public String templateId;

    public SelectEvent(String templateId,String id) {
        this.id=id;
        this.templateId=templateId;
    }
}
