/*
 * Drives the city detail screen, opened with a city id extra. It checks the phones, e-mail, site
 * and report shown for a city, the refresh and back menu items, how the floating chat button acts
 * with several numbers, with one or with none, and the toast shown for an unknown id. Chat apps
 * are made to answer intents by registering resolve info with the package manager shadow.
 */
package com.br.melrira.pajeucovid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.br.melrira.pajeucovid.AppTestBase;
import com.br.melrira.pajeucovid.R;
import com.br.melrira.pajeucovid.ui.cities.CityActivity;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CityActivityTest extends AppTestBase {

    private CityActivity city;

    private CityActivity open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityActivity.class);
        city = Robolectric.buildActivity(CityActivity.class, intent.putExtra("id", id)).setup().get();
        // Done when a title is shown or a toast tells of a failure.
        await(() -> !text(R.id.tv_act_city_title).isEmpty() || ShadowToast.getTextOfLatestToast() != null);
        return city;
    }

    private String text(int id) {
        View view = city.findViewById(id);
        // Hidden views give null, so tests can tell a hidden field from an empty one.
        return view.isShown() ? ((TextView) view).getText().toString() : null;
    }

    /** Lets WhatsApp answer the chat intent for a number, as if it were installed. */
    private static void installWhatsApp(String number) {
        // The number goes into the URL as shown on screen, parentheses included, and the package
        // is set on the intent, so only the chat intent for that number resolves.
        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://api.whatsapp.com/send?phone=55" + number + "&text=Ol%C3%A1%2C+"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.whatsapp";
        info.activityInfo.name = "Chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(chat.setPackage("com.whatsapp"), info);
    }

    @Test
    public void showsTheCityContactsAndReportAndRefreshes() throws Exception {
        open("c2");
        // Waits for the report, which can arrive after the city's details.
        await(() -> "12".equals(text(R.id.tv_act_city_cases)));
        assertEquals("Afogados", text(R.id.tv_act_city_title));
        assertEquals("Um", text(R.id.tv_city_descreption_phone_one));
        // Phones are shown as the code in parentheses followed by the number.
        assertEquals("(87)1", text(R.id.tv_city_phone_one));
        assertEquals("(87)2", text(R.id.tv_city_phone_two));
        assertEquals("(87)3", text(R.id.tv_city_phone_three));
        assertEquals("Quatro", text(R.id.tv_city_descreption_phone_four));
        assertEquals("(87)4", text(R.id.tv_city_phone_four));
        assertEquals("s@a.example", text(R.id.tv_city_email));
        assertEquals("https://a.example", text(R.id.tv_city_site));
        // Suspects 64, negative 50 and deaths 2 come from the c2 report, in the same order as its
        // format arguments.
        assertEquals("64", text(R.id.tv_act_city_suspects));
        assertEquals("50", text(R.id.tv_act_city_negative));
        assertEquals("2", text(R.id.tv_act_city_deaths));
        assertTrue(text(R.id.tv_act_city_update_at).startsWith("Última atualização: 12/05/20 às "));

        String json = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
        // Only the c2 report has 12 confirmed cases, so the replacement changes that report alone.
        Files.write(data, json.replace("\"Afogados\"", "\"Afogados da Ingazeira\"")
                .replace("\"confirmed\":12,", "\"confirmed\":13,").getBytes(StandardCharsets.UTF_8));
        shadowOf(city).clickMenuItem(R.id.menu_city_refresh);
        await(() -> "13".equals(text(R.id.tv_act_city_cases)));
        assertEquals("Afogados da Ingazeira", text(R.id.tv_act_city_title));
        shadowOf(city).clickMenuItem(android.R.id.home);
        assertTrue(city.isFinishing());
    }

    @Test
    public void severalWhatsAppNumbersArePickedFromASheet() throws Exception {
        installWhatsApp("(87)3");
        open("c2");
        city.findViewById(R.id.fab).performClick();
        LinearLayout sheet = (LinearLayout) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.title).getParent();
        // The sheet lists only c2's chat numbers 1, 3 and 5 under a title.
        assertEquals("[Escolha o Número, (87)1, (87)3, (87)5]", texts(sheet).toString());
        // Child 2 is (87)3, since child 0 is the title.
        sheet.getChildAt(2).performClick();
        Intent chat = shadowOf(city).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=55(87)3&text=Ol%C3%A1%2C+", chat.getDataString());
    }

    @Test
    public void oneWhatsAppNumberOpensAtOnceWhenInstalled() throws Exception {
        open("c1");
        assertEquals("(87)38471100", text(R.id.tv_city_phone_one));
        assertNull(text(R.id.tv_city_phone_three));
        city.findViewById(R.id.fab).performClick();
        // With one chat number and no app to handle it, the click starts nothing.
        assertNull(shadowOf(city).getNextStartedActivity());

        installWhatsApp("(87)999220001");
        city.findViewById(R.id.fab).performClick();
        assertEquals("com.whatsapp", shadowOf(city).getNextStartedActivity().getPackage());
    }

    @Test
    public void noWhatsAppNumberHidesTheButton() throws Exception {
        open("c3");
        assertEquals("Carnaiba", text(R.id.tv_act_city_title));
        assertFalse(city.findViewById(R.id.fab).isShown());
        // c3 has no phones, so the first phone field is hidden.
        assertNull(text(R.id.tv_city_phone_one));
    }

    @Test
    public void anUnknownCityShowsTheFailure() throws Exception {
        open("zz");
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
        // The title stays empty rather than hidden after the failed lookup.
        assertEquals("", text(R.id.tv_act_city_title));
    }
}
