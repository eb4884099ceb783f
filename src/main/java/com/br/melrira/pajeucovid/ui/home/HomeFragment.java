/*
 * Shows epidemiological figures for a chosen city, the region, the state and the country, with a
 * toolbar menu for refreshing and for the about screen. onCreateView builds the toolbar, title and
 * city spinner, then starts the region, state and country requests, each through a new presenter
 * given this fragment and a remote data source. The city request is driven by the spinner:
 * selecting a city requests its report and stores its id through SPInfo, and the refresh item
 * reads that stored id back. The public show, failure and progress methods fill views found under
 * root and are reachable from the presenters, which hold this fragment.
 */
package com.br.melrira.pajeucovid.ui.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.br.melrira.pajeucovid.AboutActivity;
import com.br.melrira.pajeucovid.R;
import com.br.melrira.pajeucovid.adapter.CidadeAdapterSpinner;
import com.br.melrira.pajeucovid.database.CityDAO;
import com.br.melrira.pajeucovid.datasource.ReportCityRemoteDataSource;
import com.br.melrira.pajeucovid.datasource.ReportCountryRemoteDataSource;
import com.br.melrira.pajeucovid.datasource.ReportRegionRemoteDataSource;
import com.br.melrira.pajeucovid.datasource.ReportStateRemoteDataSource;
import com.br.melrira.pajeucovid.model.City;
import com.br.melrira.pajeucovid.model.Report;
import com.br.melrira.pajeucovid.model.ReportCity;
import com.br.melrira.pajeucovid.model.ReportCountry;
import com.br.melrira.pajeucovid.model.ReportRegion;
import com.br.melrira.pajeucovid.model.ReportState;
import com.br.melrira.pajeucovid.presentation.ReportCityPresenter;
import com.br.melrira.pajeucovid.presentation.ReportCountryPresenter;
import com.br.melrira.pajeucovid.presentation.ReportRegionPresenter;
import com.br.melrira.pajeucovid.presentation.ReportStatePresenter;
import com.br.melrira.pajeucovid.util.SPInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Kept so that result callbacks arriving after onCreateView can still look up their text
     * views.
     */
    private View root;
    /**
     * Created on the first showProgressBar and reused after that; hideProgressBar only hides it.
     */
    private ProgressDialog progress;
    /**
     * Assigned only in setSpinnerCities, and only when the city list is not null.
     */
    private Spinner spinner;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_home, container, false);

        // setSpinnerCities runs before setListenerSpinner because the spinner must exist before
        // the listener is attached to it.
        setToolbar(root);
        setHasOptionsMenu(true);
        setTitle();
        setSpinnerCities(root);
        setListenerSpinner();

        // Only region, state and country are requested here; the city figures are requested from
        // the spinner's selection listener.
        callRequestReports();

        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_home, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_home_atualizar:
                // Refresh asks for the city whose id was last stored from the spinner, then for
                // the other three reports.
                callRequestReportCity(new SPInfo(getContext()).getCityIdSpinnerSelected());
                callRequestReports();
                break;
            case R.id.menu_home_about:
                startActivity(new Intent(getContext(), AboutActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    private void callRequestReports(){
        callRequestReportRegion();
        callRequestReportState();
        callRequestReportCountry();
    }

    /**
     * Each request builds a fresh data source and presenter; nothing is kept between calls, so a
     * refresh repeats the whole path.
     */
    private void callRequestReportCity(String idCity) {
        ReportCityRemoteDataSource source = new ReportCityRemoteDataSource();
        ReportCityPresenter presenter = new ReportCityPresenter(this, source);
        presenter.requestReportCity(idCity);
    }

    private void callRequestReportRegion() {
        ReportRegionRemoteDataSource source = new ReportRegionRemoteDataSource();
        ReportRegionPresenter presenter = new ReportRegionPresenter(this, source);
        presenter.requestReportRegion();
    }

    private void callRequestReportState() {
        ReportStateRemoteDataSource source = new ReportStateRemoteDataSource();
        ReportStatePresenter presenter = new ReportStatePresenter(this, source);
        presenter.requestReportState();
    }

    private void callRequestReportCountry() {
        ReportCountryRemoteDataSource source = new ReportCountryRemoteDataSource();
        ReportCountryPresenter presenter = new ReportCountryPresenter(this, source);
        presenter.requestReportCountry();
    }

    private void setListenerSpinner(){
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds City objects, so the selected position maps straight to the
                // chosen city.
                City citySelect = (City) parent.getAdapter().getItem(position);
                callRequestReportCity(citySelect.get_id());
                // Saving the id here is what makes the refresh item ask for this same city later.
                new SPInfo(getContext()).updateIdCitySpinner(citySelect.get_id());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    private void setTitle(){
        TextView textView = root.findViewById(R.id.tv_title_home);
        // Html.fromHtml renders the bold tag as styled text instead of showing it literally.
        textView.setText(Html.fromHtml(" Situação <b>Epidemiológica</b>"));
    }

    private void setToolbar(View view) {
        // The host must be an AppCompatActivity, since this toolbar becomes its support action bar
        // and is titled there.
        Toolbar toolbar = view.findViewById(R.id.toolbar_frag_home);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Pajeú contra a COVID-19");
    }

    private void setSpinnerCities(View root){
        CityDAO cityDAO = new CityDAO(getContext());
        // When the DAO returns null, the spinner setup is skipped and no adapter is set.
        if(cityDAO.dbListCities() != null) {
            List<City> cityList = cityDAO.dbListCities();
            CidadeAdapterSpinner adapterMyList = new CidadeAdapterSpinner(getContext(), cityList);
            // The initial position comes from the stored city id; an id not in the list selects
            // the first city.
            int spinnerPosition = selectSpinnerItemByValue(cityList,
                    new SPInfo(getContext()).getCityId());

            spinner = root.findViewById(R.id.sp_cidades_home);
            spinner.setAdapter(adapterMyList);

            // The selection is set before setListenerSpinner attaches its listener.
            spinner.setSelection(spinnerPosition);
        }
    }

    // Position of the city with the given id, or 0 when it is not in the list
    private int selectSpinnerItemByValue(List<City> list, String id) {
        for(int x = 0; x < list.size(); x++ ){
            // A null id never matches, because equals is called on the list item's id, so it also
            // yields 0.
            if( list.get(x).get_id().equals(id)){
                return x;
            }
        }
        return 0;
    }

    public void showProgressBar() {
        // The dialog is indeterminate and can't be cancelled by the user, so it stays up until
        // hideProgressBar is called.
        if (progress == null) {
            progress = new ProgressDialog(getContext());
            progress.setMessage("Carregando...");
            progress.setIndeterminate(true);
            progress.setCancelable(false);
        }
         progress.show();
    }

    public void hideProgressBar() {
        if (progress != null)
            progress.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // hide() keeps the dialog's window, so it is dismissed when the fragment goes away.
        if (progress != null)
            progress.dismiss();
    }

    /**
     * Shared by the city and region sections, which show suspects, confirmed, negative and deaths;
     * the caller passes the update text already formatted.
     */
    private void setViewsReportCityAndRegion(int idSuspects, int idCases, int idNegative,
                                            int idDeaths, int idUpdate, Report report,
                                            String updateAt){
        TextView textViewSuspects = root.findViewById(idSuspects);
        TextView textViewCases = root.findViewById(idCases);
        TextView textViewNegative = root.findViewById(idNegative);
        TextView textViewDeaths = root.findViewById(idDeaths);
        TextView textViewUpdateAt = root.findViewById(idUpdate);

        textViewSuspects.setText(String.valueOf(report.getSuspects()));
        textViewCases.setText(String.valueOf(report.getConfirmed()));
        textViewNegative.setText(String.valueOf(report.getNegative()));
        textViewDeaths.setText(String.valueOf(report.getDeaths()));
        textViewUpdateAt.setText(updateAt);
    }

    /**
     * showReportCountry passes a ReportCountry here, so that type must be assignable to
     * ReportState.
     */
    private void setViewsReportStateAndCountry(ReportState reportState, int idCases,
                                               int idRecovered, int idDeaths, int idUpdate){
        TextView textViewCases = root.findViewById(idCases);
        TextView textViewRecovered = root.findViewById(idRecovered);
        TextView textViewDeaths = root.findViewById(idDeaths);
        TextView textViewUpdateAt = root.findViewById(idUpdate);

        // State and country show confirmed, recovered and deaths from the nested report, and this
        // helper formats their timestamp itself.
        textViewCases.setText(String.valueOf(reportState.getReport().getConfirmed()));
        textViewRecovered.setText(String.valueOf(reportState.getReport().getRecovered()));
        textViewDeaths.setText(String.valueOf(reportState.getReport().getDeaths()));

        textViewUpdateAt.setText(getDateString(reportState.getUpdateAt()));
    }

    /**
     * Each show method only picks the view ids for its section; city and region use one helper,
     * state and country the other.
     */
    public void showReportCity(ReportCity reportCity) {
        setViewsReportCityAndRegion(R.id.tv_city_suspects, R.id.tv_city_cases,
                R.id.tv_city_negative, R.id.tv_city_deaths, R.id.tv_city_update_at,
                reportCity.getReport(), getDateString(reportCity.getUpdateAt()));
    }

    public void showReportRegion(ReportRegion reportRegion) {
        setViewsReportCityAndRegion(R.id.tv_region_suspects, R.id.tv_region_cases,
                R.id.tv_region_negative, R.id.tv_region_deaths, R.id.tv_region_update_at,
                reportRegion.getReport(), getDateString(reportRegion.getUpdateAt()));
    }

    public void showReportState(ReportState reportState) {
        setViewsReportStateAndCountry(reportState, R.id.tv_state_cases, R.id.tv_state_recovered,
                R.id.tv_state_deaths, R.id.tv_state_update_at);
    }

    public void showReportCountry(ReportCountry reportCountry) {
        setViewsReportStateAndCountry(reportCountry, R.id.tv_country_cases, R.id.tv_country_recovered,
                R.id.tv_country_deaths, R.id.tv_country_update_at);
    }

    /**
     * Failures appear as a long toast, and the sections keep whatever they showed before.
     */
    public void showFailure(String msg){
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Formats with day, month, two-digit year and 24-hour time, then turns the single space
     * between date and time into " às ", giving text of the form "Última atualização: dd/MM/yy às
     * HH:mm". The formatter uses the default locale and time zone.
     */
    public static String getDateString(Date dateUpdate) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy HH:mm");
        return "Última atualização: " + formatter.format(dateUpdate).replace(" ", " às ");
    }
}
