/*
 * Runs every test that extends it against a local API server whose answers come from a temporary
 * JSON file. startServer writes the file, starts the server and sets the base URL property before
 * any test code runs. The URL is read each time a Retrofit instance is built, so later activities
 * and data sources reach this server. A test may rewrite the file between requests to change what
 * the server answers, and the helpers let it wait for asynchronous answers and read what a screen
 * shows.
 */
package com.br.melrira.pajeucovid;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistandin.ApiServer;
import com.br.melrira.pajeucovid.datasource.HTTPClient;
import com.squareup.picasso.PicassoProvider;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the API stand-in on 127.0.0.1 with the tests' own data and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static final String UF = "5e90d3fc1c9d4400000e87a0";
    /**
     * Format arguments go in the order suspects, confirmed, negative, deaths, recovered; for
     * example String.format(REPORT, 12, 3, 9, 1, 0) is a report with 3 confirmed cases and 12
     * suspects.
     */
    static final String REPORT = "{\"updateAt\":\"2020-05-12T18:30:00.000Z\",\"population\":100,"
            + "\"report\":{\"suspects\":%d,\"confirmed\":%d,\"negative\":%d,\"deaths\":%d,"
            + "\"recovered\":%d}}";
    /**
     * The state's cities in the order the API returns them: c1 has two phones, one of them marked
     * as a chat number, c2 has five phones with three chat numbers, and c3 has no phones and no
     * e-mail.
     */
    static final String CITIES = "[{\"_id\":\"c1\",\"name\":\"Tabira\",\"site\":\"https://t.example\","
            + "\"logo\":\"/logos/t.png\",\"population\":28017,\"email\":\"s@t.example\",\"phones\":["
            + "{\"cod\":87,\"number\":\"38471100\",\"description\":\"Secretaria\",\"isWhatsApp\":false},"
            + "{\"cod\":87,\"number\":\"999220001\",\"description\":\"Central\",\"isWhatsApp\":true}]},"
            + "{\"_id\":\"c2\",\"name\":\"Afogados\",\"site\":\"https://a.example\","
            + "\"logo\":\"/logos/a.png\",\"population\":1234567,\"email\":\"s@a.example\",\"phones\":["
            + "{\"cod\":87,\"number\":\"1\",\"description\":\"Um\",\"isWhatsApp\":true},"
            + "{\"cod\":87,\"number\":\"2\",\"description\":\"Dois\",\"isWhatsApp\":false},"
            + "{\"cod\":87,\"number\":\"3\",\"description\":\"Tres\",\"isWhatsApp\":true},"
            + "{\"cod\":87,\"number\":\"4\",\"description\":\"Quatro\",\"isWhatsApp\":false},"
            + "{\"cod\":87,\"number\":\"5\",\"description\":\"Cinco\",\"isWhatsApp\":true}]},"
            + "{\"_id\":\"c3\",\"name\":\"Carnaiba\",\"site\":\"https://c.example\","
            + "\"logo\":\"/logos/c.png\",\"population\":19456,\"phones\":[]}]";

    protected ApiServer server;
    protected Path data;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own file, so a rewrite in one test never leaks into the next.
        data = Files.createTempFile("api", ".json");
        writeData(true, true);
        // The server starts with the data already in place, so the first request already finds it.
        server = ApiServer.start(data, 0);
        // This has to come before any activity or data source builds its client, because
        // HTTPClient reads the property at build time.
        System.setProperty(HTTPClient.BASE_URL_PROPERTY, server.baseUrl());
        // Sets up Picasso's content provider so that logo loading in activities has a context
        // under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Files.deleteIfExists(data);
    }

    /** Test data: three cities (reports for c1 and c2), region, state and country. */
    protected void writeData(boolean withCities, boolean withRegion) throws Exception {
        // When withRegion is false the regions map is empty, and when withCities is false the
        // cities map is empty, so those lookups find nothing and tests can drive the failure
        // paths; the city reports for c1 and c2 are always present.
        String json = "{\"states\":{\"" + UF + "\":" + String.format(REPORT, 0, 900, 0, 80, 300)
                + "},\"country\":" + String.format(REPORT, 0, 9000, 0, 800, 3000)
                + ",\"regions\":{" + (withRegion ? "\"5e905a6d1c9d440000fd2144\":"
                + String.format(REPORT, 40, 8, 30, 1, 0) : "")
                + "},\"cities\":{" + (withCities ? "\"" + UF + "\":" + CITIES : "")
                + "},\"cityReports\":{\"c1\":" + String.format(REPORT, 12, 3, 9, 1, 0)
                + ",\"c2\":" + String.format(REPORT, 64, 12, 50, 2, 0) + "}}";
        Files.write(data, json.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds, while HTTP answers come in. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Allows up to 500 rounds of 20 ms, about ten seconds; idling the main looper each round
        // runs the response callbacks posted to it.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The texts that a view tree shows. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that isn't visible contributes nothing, and neither do its children, so hidden
        // rows never appear in the list.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}
