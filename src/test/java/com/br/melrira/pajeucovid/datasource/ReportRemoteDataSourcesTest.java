package com.br.melrira.pajeucovid.datasource;

import static org.junit.Assert.assertEquals;

import com.br.melrira.pajeucovid.AppTestBase;
import com.br.melrira.pajeucovid.model.ReportCity;
import com.br.melrira.pajeucovid.model.ReportRegion;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** A report that the API doesn't hold (404) completes without a report, so progress is hidden. */
public class ReportRemoteDataSourcesTest extends AppTestBase {

    private final List<String> calls = new ArrayList<>();

    @Test
    public void aMissingReportCompletesWithoutSuccess() throws Exception {
        writeData(true, false);
        new ReportCityRemoteDataSource().reportCity(new ReportCityRemoteDataSource.ReportCityCallBack() {
            public void onSuccess(ReportCity city) { calls.add("city success"); }
            public void onError(String message) { calls.add("city error"); }
            public void onComplete() { calls.add("city complete"); }
        }, "c3");
        await(() -> calls.size() == 1);
        new ReportRegionRemoteDataSource().reportRegion(new ReportRegionRemoteDataSource.VirusReportRegionCallBack() {
            public void onSuccess(ReportRegion report) { calls.add("region success"); }
            public void onError(String message) { calls.add("region error"); }
            public void onComplete() { calls.add("region complete"); }
        });
        await(() -> calls.size() == 2);
        assertEquals(List.of("city complete", "region complete"), calls);
    }
}
