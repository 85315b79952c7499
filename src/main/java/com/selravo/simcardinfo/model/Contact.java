package com.selravo.simcardinfo.model;

/**
 * A contact stored on the SIM card.
 */
public class Contact {
    public String name;
    public String number;

    public Contact(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
