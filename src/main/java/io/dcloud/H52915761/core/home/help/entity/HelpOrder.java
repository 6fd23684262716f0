package io.dcloud.H52915761.core.home.help.entity;

/** An order created for help goods; id is the order number to pay. */
public class HelpOrder {
    private String id;

    public String getId() {
        return id;
    }
}
