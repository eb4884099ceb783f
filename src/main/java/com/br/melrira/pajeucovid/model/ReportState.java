/*
 * Base report shape shared by the city, region and country reports: the time it was updated and
 * the nested Report of counts.
 */
package com.br.melrira.pajeucovid.model;

import java.util.Date;

public class ReportState {

    private Date updateAt;
    private Report report;

    public ReportState() {
    }

    public Report getReport() {
        return report;
    }

    public Date getUpdateAt() {
        return updateAt;
    }
}
