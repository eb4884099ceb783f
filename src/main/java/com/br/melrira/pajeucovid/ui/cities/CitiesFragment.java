/*
 * Shows the cities stored in the local database in a RecyclerView and opens the detail screen for
 * the tapped city, sending its id under ID_KEY. onCreateView inflates the layout, sets the bold
 * title and fills the list once. Nothing here refreshes the list afterwards.
 */
package com.br.melrira.pajeucovid.ui.cities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.br.melrira.pajeucovid.R;
import com.br.melrira.pajeucovid.database.CityDAO;
import com.br.melrira.pajeucovid.model.City;
import com.xwray.groupie.GroupAdapter;

import java.util.ArrayList;
import java.util.List;

public class CitiesFragment extends Fragment {

    /**
     * Intent extra key for the city id, read back by CityActivity.
     */
    public static final String ID_KEY = "id";

    public CitiesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cities, container, false);

        setTitle(view);

        setRecyclerView(view);

        return view;
    }

    private void setRecyclerView(View view) {
        final List<City> citiesDb = getCitiesLocalDb();

        RecyclerView rv = view.findViewById(R.id.recyclerview_lista_cidades);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        setAdapter(citiesDb, rv);
    }

    private void setAdapter(List<City> citiesDb, RecyclerView rv) {
        // The City objects are added directly, so they are the adapter's items. The click listener
        // relies on this when it casts item back to City.
        GroupAdapter adapter = new GroupAdapter<>();
        rv.setAdapter(adapter);
        adapter.addAll(citiesDb);
        adapter.notifyDataSetChanged();
        setItemClickListener(adapter);
    }

    private void setItemClickListener(GroupAdapter adapter) {
        adapter.setOnItemClickListener((item, view) -> {
            String cityId = ((City) item).get_id();
            goToCityActivity(cityId);
        });
    }

    private void goToCityActivity(String cityId) {
        Intent it = new Intent(getContext(), CityActivity.class);
        // CityActivity starts its requests only when this extra is present.
        it.putExtra(ID_KEY, cityId);
        startActivity(it);
    }

    private void setTitle(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title_frag_cidades);
        String string = "Todas as <b> Cidades </b>";
        // Html.fromHtml renders the <b> tags, so the word between them shows in bold.
        tvTitle.setText(Html.fromHtml(string));
    }

    private List<City> getCitiesLocalDb() {
        final CityDAO cityDAO = new CityDAO(getContext());
        List<City> lista = new ArrayList<>();
        // A null result from the DAO is replaced by an empty list. The adapter therefore always
        // gets a non-null list, and an empty table gives an empty screen.
        if (cityDAO.dbListCities() != null) {
            lista = cityDAO.dbListCities();
        }
        return lista;
    }

}
