/*
 * Describes a member's sign-in status: an id, an explanatory text, the running day counts in
 * SignDetailBean, and a list of RulesListBean entries that each pair a day count with points.
 * Every field is an object type, so any value can be null when it is not supplied. Check for null
 * before unboxing or parsing.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;
import java.util.List;

public class UserSignInfoBean implements Serializable {
    private String id;
    private String sginExplain;
    private SignDetailBean signDetail;
    /**
     * Null until set, so callers must check it before iterating over the rules.
     */
    private List<RulesListBean> rulesList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSginExplain() {
        return sginExplain;
    }

    public void setSginExplain(String sginExplain) {
        this.sginExplain = sginExplain;
    }

    public SignDetailBean getSignDetail() {
        return signDetail;
    }

    public void setSignDetail(SignDetailBean signDetail) {
        this.signDetail = signDetail;
    }

    public List<RulesListBean> getRulesList() {
        return rulesList;
    }

    public void setRulesList(List<RulesListBean> rulesList) {
        this.rulesList = rulesList;
    }

    /**
     * Static, so it can be created without a UserSignInfoBean instance.
     */
    public static class SignDetailBean {
        /**
         * Boxed Long fields throw NullPointerException when a null value is auto-unboxed into a
         * long.
         */
        private Long days;//签到总天数
        private Long continuousDays;//连续签到天数

        public Long getDays() {
            return days;
        }

        public void setDays(Long days) {
            this.days = days;
        }

        public Long getContinuousDays() {
            return continuousDays;
        }

        public void setContinuousDays(Long continuousDays) {
            this.continuousDays = continuousDays;
        }
    }

    /**
     * Days and points are held as strings. Comparing them with SignDetailBean's Long counts needs
     * a parse first, for example Long.parseLong("7") against continuousDays.
     */
    public static class RulesListBean {
        private String id;
        private String rulesDays;
        private String rulesPoints;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRulesDays() {
            return rulesDays;
        }

        public void setRulesDays(String rulesDays) {
            this.rulesDays = rulesDays;
        }

        public String getRulesPoints() {
            return rulesPoints;
        }

        public void setRulesPoints(String rulesPoints) {
            this.rulesPoints = rulesPoints;
        }
    }
}
