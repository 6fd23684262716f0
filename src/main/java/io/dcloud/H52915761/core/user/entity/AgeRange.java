/*
 * Lists birth-decade brackets, each with a display label such as "80后". setAge changes the shared
 * enum constant, so the new label is seen everywhere that constant is used.
 */
package io.dcloud.H52915761.core.user.entity;

import java.io.Serializable;

public enum AgeRange implements Serializable {
    BeforeSixty("60前"),

    AfterSixty("60后"),
    AfterSeventy("70后"),
    AfterEighty("80后"),
    AfterEightyFive("85后"),
    AfterNinety("90后"),
    AfterNinetyFive("95后"),
    AfterTwoZero("00后");


    private String age;

    AgeRange(String age) {
        this.age = age;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    @Override
    public String toString() {
        return "AgeRange{" +
                "age='" + age + '\'' +
                '}';
    }
}
