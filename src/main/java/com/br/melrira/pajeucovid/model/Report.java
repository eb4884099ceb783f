/*
 * Holds the five case counts of a report: confirmed, suspects, negative, deaths and recovered. No
 * constructor or setter assigns them, so a Report built in Java code holds zeros.
 */
package com.br.melrira.pajeucovid.model;

public class Report {

    private int confirmed;
    private int suspects;
    private int negative;
    private int deaths;
    private int recovered;

    public int getConfirmed() {
        return confirmed;
    }

    public int getSuspects() {
        return suspects;
    }

    public int getNegative() {
        return negative;
    }

    public int getDeaths() {
        return deaths;
    }

    public int getRecovered() {
        return recovered;
    }

}
