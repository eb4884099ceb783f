/*
 * Checks that the city and state report data sources call onError and then onComplete when the
 * server has no report. The data file holds an empty JSON object, so both lookups find nothing.
 * The second request is sent only after the first has called back twice, which keeps the order of
 * the recorded calls fixed.
 */
package com.br.melrira.pajeucovid.datasource;

import static org.junit.Assert.assertEquals;

import com.br.melrira.pajeucovid.AppTestBase;
import com.br.melrira.pajeucovid.model.ReportCity;
import com.br.melrira.pajeucovid.model.ReportState;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** A report that the API doesn't hold (404) is an error, then completes, so progress is hidden. */
public class ReportRemoteDataSourcesTest extends AppTestBase {

    private final List<String> calls = new ArrayList<>();

    @Test
    public void aMissingReportIsAnErrorThenCompletes() throws Exception {
        // An empty object replaces the base data, so even c3, which never has a report, and the
        // state both miss.
        Files.write(data, "{}".getBytes(StandardCharsets.UTF_8));
        new ReportCityRemoteDataSource().reportCity(new ReportCityRemoteDataSource.ReportCityCallBack() {
            public void onSuccess(ReportCity city) { calls.add("city success"); }
            public void onError(String message) { calls.add("city error"); }
            public void onComplete() { calls.add("city complete"); }
        }, "c3");
        // Two entries mean onError and onComplete have both arrived for the city.
        await(() -> calls.size() == 2);
        new ReportStateRemoteDataSource().reportState(new ReportStateRemoteDataSource.VirusReportStateCallBack() {
            public void onSuccess(ReportState report) { calls.add("state success"); }
            public void onError(String message) { calls.add("state error"); }
            public void onComplete() { calls.add("state complete"); }
        });
        await(() -> calls.size() == 4);
        assertEquals(List.of("city error", "city complete", "state error", "state complete"), calls);
    }
}
