/*
 * Country report with the same update time and counts as ReportState and no extra fields.
 */
package com.br.melrira.pajeucovid.model;

public class ReportCountry extends ReportState {

  public ReportCountry() {}
}
