/*
 * Displays one city's details and its case report, using the id received from the city list.
 * onCreate reads the id and starts two separate requests, one for the city record and one for its
 * report. Each request has its own presenter, which calls back into the public show, hide and
 * failure methods here, and both share one progress dialog. showCity fills up to four phone rows,
 * the email and the site, and collects the numbers flagged for WhatsApp as choices for the
 * floating button. The refresh menu item repeats both requests with the stored id.
 */
package com.br.melrira.pajeucovid.ui.cities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.br.melrira.pajeucovid.R;
import com.br.melrira.pajeucovid.datasource.CityRemoteDataSource;
import com.br.melrira.pajeucovid.datasource.ReportCityRemoteDataSource;
import com.br.melrira.pajeucovid.model.City;
import com.br.melrira.pajeucovid.model.Phone;
import com.br.melrira.pajeucovid.model.ReportCity;
import com.br.melrira.pajeucovid.presentation.CityPresenter;
import com.br.melrira.pajeucovid.presentation.ReportCityPresenterActivity;
import com.br.melrira.pajeucovid.ui.home.HomeFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.michaelbel.bottomsheet.BottomSheet;

public class CityActivity extends AppCompatActivity {

    /**
     * Kept from the launching intent so refresh can repeat the requests. It stays null when the
     * extra is absent.
     */
    String cityId;
    /**
     * Created on the first showProgressBar call and reused afterwards, so both presenters show and
     * cancel the same dialog.
     */
    private ProgressDialog progress;

    private FloatingActionButton fab;
    /**
     * Parallel arrays built in setFabWhatsApp: items[i] is a WhatsApp number and icons[i] is its
     * icon in the bottom sheet.
     */
    String[] items;
    Drawable[] icons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city);

        setToolbar();

        // Without the extra, no request is made and the layout stays as inflated.
        if (getIntent().hasExtra(CitiesFragment.ID_KEY)) {
            this.cityId = getIntent().getExtras().getString(CitiesFragment.ID_KEY);
            callRequests(cityId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_city, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_city_refresh) {
            // Each refresh builds new data sources and presenters, in the same way onCreate does.
            callRequests(this.cityId);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The two presenters report back separately, so the city fields and the report fields are
     * filled independently of each other.
     */
    private void callRequests(String cityId) {
        callRequestCity(cityId);
        callRequestReportCity(cityId);
    }

    private void callRequestReportCity(String cityId) {
        ReportCityRemoteDataSource reportCityRemoteDataSource = new ReportCityRemoteDataSource();
        new ReportCityPresenterActivity(this, reportCityRemoteDataSource).requestReportCity(cityId);
    }

    private void callRequestCity(String cityId) {
        CityRemoteDataSource cityRemoteDataSource = new CityRemoteDataSource();
        new CityPresenter(this, cityRemoteDataSource).requestCity(cityId);
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_cidade);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
            // The bar title is cleared because setTitleCity shows the city name in its own text
            // view.
            getSupportActionBar().setTitle(null);
        }
    }

    public void showReportCity(ReportCity reportCity) {
        setViewsReportCity(reportCity);
    }

    private void setViewsReportCity(ReportCity reportCity) {
        TextView tvTotalSuspects = findViewById(R.id.tv_act_city_suspects);
        TextView tvTotalCases = findViewById(R.id.tv_act_city_cases);
        TextView tvTotalNegative = findViewById(R.id.tv_act_city_negative);
        TextView tvTotalDeaths = findViewById(R.id.tv_act_city_deaths);
        TextView tvUpdateAt = findViewById(R.id.tv_act_city_update_at);

        // The four counts come from the nested report object and are turned into text with
        // String.valueOf.
        tvTotalSuspects.setText(String.valueOf(reportCity.getReport().getSuspects()));
        tvTotalCases.setText(String.valueOf(reportCity.getReport().getConfirmed()));
        tvTotalNegative.setText(String.valueOf(reportCity.getReport().getNegative()));
        tvTotalDeaths.setText(String.valueOf(reportCity.getReport().getDeaths()));

        String updateAt = HomeFragment.getDateString(reportCity.getUpdateAt());
        tvUpdateAt.setText(updateAt);
    }

    public void showProgressBar() {
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setMessage("Carregando...");
            progress.setIndeterminate(true);
            // The user cannot dismiss the dialog, so it stays until hideProgressBar cancels it.
            progress.setCancelable(false);
        }
        progress.show();
    }

    public void hideProgressBar() {
        // Does nothing if showProgressBar never ran. Otherwise the first onComplete from either
        // presenter cancels the shared dialog.
        if (progress != null) {
            progress.cancel();
        }
    }

    public void showFailure(String failure) {
        Toast.makeText(this, failure, Toast.LENGTH_LONG).show();
    }

    public void showCity(City city) {
        setTitleCity(city);
        List<Phone> phones = city.getPhones();

        List<String> listContactsWhatsApp = new ArrayList<>();

        if (phones != null) {

            // Phones are placed by position. Indexes 0 to 3 fill the four fixed contact rows, and
            // any later phone gets no row but still counts for WhatsApp.
            for (int i = 0, phonesSize = phones.size(); i < phonesSize; i++) {

                String description = phones.get(i).getDescription();

                // Example: cod "11" and number "12345678" give "(11)12345678". That string is both
                // the displayed text and the value later put into the WhatsApp link.
                String number = "(" + phones.get(i).getCod() + ")" + phones.get(i).getNumber();

                boolean isWhatsApp = phones.get(i).isWhatsApp();

                switch (i) {
                    case 0:
                        setViewsContacts(description, number, R.id.ll_city_phone_one, R.id.tv_city_descreption_phone_one, R.id.tv_city_phone_one);
                        break;
                    case 1:
                        setViewsContacts(description, number, R.id.ll_city_phone_two, R.id.tv_city_descreption_phone_two, R.id.tv_city_phone_two);
                        break;
                    case 2:
                        setViewsContacts(description, number, R.id.ll_city_phone_three, R.id.tv_city_descreption_phone_three, R.id.tv_city_phone_three);
                        break;
                    case 3:
                        setViewsContacts(description, number, R.id.ll_city_phone_four, R.id.tv_city_descreption_phone_four, R.id.tv_city_phone_four);
                        break;
                }

                // Flagged numbers are collected in list order, which becomes the order of the
                // choices in the bottom sheet.
                if (isWhatsApp) {
                    listContactsWhatsApp.add(number);
                }
            }

            // The email and site rows are shown only when the city has a phone list; with null
            // phones they stay as inflated.
            setViewsEmailSite(city);
        }

        // setFabWhatsApp must run first because it assigns fab, which the next call uses.
        setFabWhatsApp(listContactsWhatsApp);
        setFabWhatsAppClickListener();

    }

    private void setFabWhatsAppClickListener() {
        fab.setOnClickListener(view -> {
            // With one number the chat opens at once. With two or more, the user picks one from a
            // bottom sheet, where which is the index into items.
            if (items.length > 1) {
                BottomSheet.Builder builder = new BottomSheet.Builder(CityActivity.this);

                builder.setTitle("Escolha o N\u00famero");
                builder.setItems(items, icons, (dialog, which) -> {
                    whatsapp(CityActivity.this, items[which]);

                });

                builder.show();
            } else {
                whatsapp(CityActivity.this, items[0]);
            }
        });
    }

    private void setFabWhatsApp(List<String> listContactsWhatsApp) {
        fab = findViewById(R.id.fab);
        // With no flagged numbers, the button's visibility and the arrays are left unchanged.
        if (listContactsWhatsApp.size() > 0) {
            fab.setVisibility(View.VISIBLE);
            items = new String[listContactsWhatsApp.size()];
            icons = new Drawable[listContactsWhatsApp.size()];
            for (int i = 0; i < listContactsWhatsApp.size(); i++) {
                items[i] = listContactsWhatsApp.get(i);
                icons[i] = ContextCompat.getDrawable(this, R.drawable.ic_whatsapp);
            }
        }
    }

    private void setViewsEmailSite(City city) {

        TextView tvEmail = findViewById(R.id.tv_city_email);
        TextView tvSite = findViewById(R.id.tv_city_site);
        LinearLayout llEmail = findViewById(R.id.ll_city_email);
        LinearLayout llSite = findViewById(R.id.ll_city_site);

        // Both rows are shown whether or not the city has email or site text.
        llEmail.setVisibility(View.VISIBLE);
        llSite.setVisibility(View.VISIBLE);

        tvEmail.setText(city.getEmail());
        tvSite.setText(city.getSite());
    }

    private void setTitleCity(City city) {
        CircleImageView circleImageView = findViewById(R.id.iv_act_city_logo);
        TextView tvTitle = findViewById(R.id.tv_act_city_title);

        // Picasso loads the logo in the background and puts it into the round image view when it
        // arrives.
        Picasso.get().load(city.getLogo()).into(circleImageView);

        tvTitle.setText(city.getName());
    }

    /**
     * Takes the resource ids of a row, its description view and its number view. The row is made
     * visible only after both texts are set.
     */
    private void setViewsContacts(String description, String number, int linearLayout, int descriptionTextView, int numberTextView) {
        LinearLayout ll = findViewById(linearLayout);
        TextView tvDescription = findViewById(descriptionTextView);
        TextView tvNumber = findViewById(numberTextView);

        tvDescription.setText(description);
        tvNumber.setText(number);

        ll.setVisibility(View.VISIBLE);

    }

    /**
     * Static, so it needs only a Context. It opens a chat with the given number and fills in a
     * short greeting.
     */
    public static void whatsapp(Context context, String number) {

        try {
            PackageManager pm = context.getPackageManager();

            Intent sendIntent = new Intent(Intent.ACTION_VIEW);

            String text = "Ol\u00e1, ";

            // "55" is put directly before the number as displayed, so "(11)12345678" becomes
            // phone=55(11)12345678. The greeting is URL-encoded as UTF-8.
            String url = "https://api.whatsapp.com/send?phone=" + "55" + number + "&text=" + URLEncoder.encode(text, "UTF-8");

            // Tying the intent to the com.whatsapp package means it resolves only if that app is
            // installed. Otherwise resolveActivity returns null and nothing happens.
            sendIntent.setPackage("com.whatsapp");

            sendIntent.setData(Uri.parse(url));

            if (sendIntent.resolveActivity(pm) != null) {
                context.startActivity(sendIntent);
            }
        } catch (Exception e) {
            // Any exception, including the checked UnsupportedEncodingException from URLEncoder,
            // is shown in a toast instead of being thrown.
            Toast.makeText(context, "Erro - " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

}
