/*
 * Feeds a list of City objects into a spinner. The closed selection and every dropdown row use the
 * same city_item_spinner layout: the city's logo, loaded by Picasso from its logo URL, beside its
 * name. getView and getDropDownView both delegate to initView, which reuses a recycled row when it
 * is given one.
 */
package com.br.melrira.pajeucovid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.br.melrira.pajeucovid.R;
import com.br.melrira.pajeucovid.model.City;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CidadeAdapterSpinner extends ArrayAdapter<City> {

    public CidadeAdapterSpinner(Context context, List<City> cityList) {
        // Resource id 0 is passed because rows are inflated in initView, not by ArrayAdapter.
        super(context, 0,cityList);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    private View initView(int position, View convertView, ViewGroup parent){

        // A null convertView means there is no recycled row, so one is inflated with attachToRoot
        // false; the parent still supplies its layout params.
        if (convertView == null){

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.city_item_spinner, parent,false);
        }

        CircleImageView mImageViewLogo = convertView.findViewById(R.id.iv_city_logo_spinner);
        TextView mTextViewNome = convertView.findViewById(R.id.tv_city_title_spinner);

        City city = getItem(position);

        // A null item skips binding, so a reused row keeps the logo and name it showed before.
        if (city != null){

            Picasso.get().load(city.getLogo()).into(mImageViewLogo);
            mTextViewNome.setText(city.getName());

        }

        return convertView;

    }
}
