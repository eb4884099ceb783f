/*
 * Drives the home screen with three cities already stored and c1 set as the confirmed city. It
 * checks the city, region, state and country reports loaded from the server, choosing another city
 * in the spinner and refreshing, failed requests shown as toasts, the three bottom tabs and their
 * fragments across a recreate, the cities and tips lists with the screens they open, and the about
 * screen. The default time zone is set before each test and restored after, so the update times
 * come out the same on any machine.
 */
package com.br.melrira.pajeucovid.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.br.melrira.pajeucovid.AboutActivity;
import com.br.melrira.pajeucovid.AppTestBase;
import com.br.melrira.pajeucovid.R;
import com.br.melrira.pajeucovid.database.CityDAO;
import com.br.melrira.pajeucovid.model.City;
import com.br.melrira.pajeucovid.model.Tip;
import com.br.melrira.pajeucovid.ui.cities.CityActivity;
import com.br.melrira.pajeucovid.ui.home.HomeActivity;
import com.br.melrira.pajeucovid.ui.tips.TipActivity;
import com.br.melrira.pajeucovid.ui.tips.TipsFragment;
import com.br.melrira.pajeucovid.util.SPInfo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends AppTestBase {

    private final TimeZone zone = TimeZone.getDefault();
    private HomeActivity home;

    @Before
    public void storeCities() {
        // A zone three hours behind UTC turns the 18:30 UTC stamp into the 15:30 that the tests
        // expect.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Recife"));
        CityDAO dao = new CityDAO(RuntimeEnvironment.getApplication());
        // Logo URLs point at the local server so image loads reach it.
        dao.save(new City("c1", "Tabira", "https://t.example", server.baseUrl() + "logos/t.png", 28017));
        dao.save(new City("c2", "Afogados", "https://a.example", server.baseUrl() + "logos/a.png", 1234567));
        dao.save(new City("c3", "Carnaiba", "https://c.example", server.baseUrl() + "logos/c.png", 19456));
        new SPInfo(RuntimeEnvironment.getApplication()).updateIdCity("c1");
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private void launch() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private void tab(int item) {
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(item);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsTheConfirmedCityRegionStateAndCountryReports() throws Exception {
        launch();
        await(() -> text(R.id.tv_city_cases).equals("3") && text(R.id.tv_country_cases).equals("9000")
                && text(R.id.tv_region_cases).equals("8") && text(R.id.tv_state_cases).equals("900"));
        // The spinner is sorted by name (Afogados, Carnaiba, Tabira), so c1 is at position 2.
        assertEquals(2, ((Spinner) home.findViewById(R.id.sp_cidades_home)).getSelectedItemPosition());
        // 12 suspects, 9 negative and 1 death come from the c1 report.
        assertEquals("12", text(R.id.tv_city_suspects));
        assertEquals("9", text(R.id.tv_city_negative));
        assertEquals("1", text(R.id.tv_city_deaths));
        assertEquals("Última atualização: 12/05/20 às 15:30", text(R.id.tv_city_update_at));
        assertEquals("40", text(R.id.tv_region_suspects));
        assertEquals("30", text(R.id.tv_region_negative));
        assertEquals("300", text(R.id.tv_state_recovered));
        assertEquals("80", text(R.id.tv_state_deaths));
        assertEquals("3000", text(R.id.tv_country_recovered));
        assertEquals("800", text(R.id.tv_country_deaths));
        assertEquals("Última atualização: 12/05/20 às 15:30", text(R.id.tv_country_update_at));
        // The progress dialog is closed once the reports have loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPickedCityIsLoadedRememberedAndRefreshed() throws Exception {
        launch();
        ((Spinner) home.findViewById(R.id.sp_cidades_home)).setSelection(0);
        await(() -> text(R.id.tv_city_cases).equals("12"));
        // The choice is kept in preferences apart from the confirmed city id.
        assertEquals("c2", new SPInfo(home).getCityIdSpinnerSelected());

        String json = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
        // 12 is only in the c2 report and 8 only in the region report, so each replacement hits
        // one value.
        Files.write(data, json.replace("\"confirmed\":12,", "\"confirmed\":13,")
                .replace("\"confirmed\":8,", "\"confirmed\":7,").getBytes(StandardCharsets.UTF_8));
        shadowOf(home).clickMenuItem(R.id.menu_home_atualizar);
        await(() -> text(R.id.tv_city_cases).equals("13") && text(R.id.tv_region_cases).equals("7"));
    }

    @Test
    public void failedReportsLeaveTheScreenUsable() throws Exception {
        // With no regions in the data, the region lookup fails while the others load.
        writeData(true, false);
        launch();
        await(() -> text(R.id.tv_state_cases).equals("900") && text(R.id.tv_city_cases).equals("3"));
        // The region field stays empty after its failure.
        assertEquals("", text(R.id.tv_region_cases));
        await(() -> "Not Found".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped, the refresh fails to connect and the toast carries that error,
        // which names the local address.
        server.stop();
        shadowOf(home).clickMenuItem(R.id.menu_home_atualizar);
        await(() -> ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    }

    @Test
    public void tabsSwitchAndKeepTheirViews() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // A reference kept to check that the home fragment keeps the same view while other tabs
        // are shown.
        View homeView = home.findViewById(R.id.sp_cidades_home);
        tab(R.id.navigation_dashboard);
        assertTrue(home.findViewById(R.id.recyclerview_lista_cidades).isShown());
        assertFalse(homeView.isShown());
        tab(R.id.navigation_notifications);
        assertTrue(home.findViewById(R.id.recyclerview_dicas).isShown());
        tab(R.id.navigation_home);
        assertTrue(homeView.isShown());
        // The same view object returns, so switching tabs doesn't rebuild the home fragment.
        assertEquals(homeView, home.findViewById(R.id.sp_cidades_home));

        tab(R.id.navigation_dashboard);
        // After a recreate the three fragments are still there and the dashboard tab is still
        // shown.
        home = controller.recreate().get();
        assertEquals(3, home.getSupportFragmentManager().getFragments().size());
        assertTrue(home.findViewById(R.id.recyclerview_lista_cidades).isShown());
        tab(R.id.navigation_notifications);
        assertTrue(home.findViewById(R.id.recyclerview_dicas).isShown());
        assertFalse(home.findViewById(R.id.recyclerview_lista_cidades).isShown());
    }

    @Test
    public void citiesListsEachStoredCityAndOpensIt() throws Exception {
        launch();
        tab(R.id.navigation_dashboard);
        RecyclerView list = home.findViewById(R.id.recyclerview_lista_cidades);
        // One row for each of the three stored cities.
        await(() -> list.getChildCount() == 3);
        // Rows are sorted by name, and the population is shown with dots as thousand separators.
        assertEquals("[Afogados, https://a.example, Pop.: 1.234.567]", texts(list.getChildAt(0)).toString());
        // The title really ends with a space.
        assertEquals("Todas as Cidades ", text(R.id.tv_title_frag_cidades));

        // Row 2 is Tabira, so the screen is opened with id c1.
        list.getChildAt(2).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c1", opened.getStringExtra("id"));
    }

    @Test
    public void tipsListTenTipsAndOpenOne() throws Exception {
        launch();
        tab(R.id.navigation_notifications);
        RecyclerView list = home.findViewById(R.id.recyclerview_dicas);
        await(() -> list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        // Each row shows only the tip's title.
        assertEquals("[O que é o coronavírus]", texts(list.getChildAt(0)).toString());
        // Index 3 lines up with the fourth entry of the tip bodies array read below.
        list.getChildAt(3).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(TipActivity.class.getName(), opened.getComponent().getClassName());

        TipActivity tip = Robolectric.buildActivity(TipActivity.class, opened).setup().get();
        String[] bodies = tip.getResources().getStringArray(R.array.array_dicas);
        assertEquals("Como prevenir", ((TextView) tip.findViewById(R.id.tv_tip_title)).getText().toString());
        assertEquals(bodies[3], ((TextView) tip.findViewById(R.id.tv_tip_descripition)).getText().toString());
        // The tip travels as a serializable extra and carries its icon resource.
        assertEquals(R.drawable.ic_dica_como_previnir, ((Tip) opened.getSerializableExtra(TipsFragment.TIP)).getImage());
        assertNotNull(((android.widget.ImageView) tip.findViewById(R.id.iv_tip_icon)).getDrawable());
        shadowOf(tip).clickMenuItem(android.R.id.home);
        assertTrue(tip.isFinishing());
    }

    @Test
    public void menuOpensAboutWithTheAppAndItsDevelopers() {
        launch();
        shadowOf(home).clickMenuItem(R.id.menu_home_about);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), opened.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, opened).setup().get();
        // All visible texts of the about layout are joined so that each expected text can be
        // searched for.
        String shown = texts(about.findViewById(R.id.ll_about)).toString();
        for (String text : new String[] {"Pajeú contra a COVID-19", "1.0", "Carlos Mendes",
            "Desenvolvedor Mobile", "Paulo Ribeiro", "Desenvolvedor Web"}) {
            assertTrue(shown, shown.contains(text));
        }
        ArrayList<View> links = new ArrayList<>();
        // The first link found by its text is clicked and should open a profile page in a browser.
        about.findViewById(R.id.ll_about).findViewsWithText(links, "GitHub", View.FIND_VIEWS_WITH_TEXT);
        links.get(0).performClick();
        assertEquals("https://github.com/carlosmendes", shadowOf(about).getNextStartedActivity().getDataString());
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
