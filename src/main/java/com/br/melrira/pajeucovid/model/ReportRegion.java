/*
 * Region report that adds a population held as text rather than as a number.
 */
package com.br.melrira.pajeucovid.model;

public class ReportRegion extends ReportState {

    private String population;

    public ReportRegion() {
        super();
    }

    public String getPopulation() {
        return population;
    }
}
