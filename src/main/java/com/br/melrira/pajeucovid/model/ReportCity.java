/*
 * A report for a single city that adds an int population to the ReportState fields.
 */
package com.br.melrira.pajeucovid.model;

public class ReportCity extends ReportState {

  int population;

  public ReportCity() {}

  public int getPopulation() {
    return population;
  }
}
