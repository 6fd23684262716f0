/*
 * Holds one merchant entry with id, busdId, service name, introduction, hot line, posation and
 * logo. Every field is a String behind a getter and setter pair. The class is Serializable, so a
 * bean can be written out whole. Each setter stores its argument as given, null included, with no
 * checks.
 */
package io.dcloud.H52915761.core.service.entity;

import java.io.Serializable;

public class CircleMerchantBean implements Serializable {

    /**
     * id : 商家id
     * serviceName : 服务名称
     * introduction : 简介
     * hotLine : 热线
     * posation : 位置
     * logo : logo
     */

    private String id;
    /**
     * Separate from id, and not described in the field list above.
     */
    private String busdId;
    private String serviceName;
    private String introduction;
    private String hotLine;
    /**
     * Spelled posation, and its getter and setter follow that spelling; renaming the field changes
     * those names and any mapping keyed on them.
     */
    private String posation;
    private String logo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusdId() {
        return busdId;
    }

    public void setBusdId(String busdId) {
        this.busdId = busdId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getHotLine() {
        return hotLine;
    }

    public void setHotLine(String hotLine) {
        this.hotLine = hotLine;
    }

    public String getPosation() {
        return posation;
    }

    public void setPosation(String posation) {
        this.posation = posation;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
