/*
 * Immutable value for one phone entry of a city: a numeric code, the number as text, a description
 * and a boolean flag exposed through isWhatsApp().
 */
package com.br.melrira.pajeucovid.model;

public class Phone {

    private int cod;
    private String number;
    private String description;
    private boolean isWhatsApp;

    public Phone(int cod, String number, String description, boolean isWhatsApp) {
        this.cod = cod;
        this.number = number;
        this.description = description;
        this.isWhatsApp = isWhatsApp;
    }

    public int getCod() {
        return cod;
    }

    public String getNumber() {
        return number;
    }

    public String getDescription() {
        return description;
    }

    public boolean isWhatsApp() {
        return isWhatsApp;
    }
}
